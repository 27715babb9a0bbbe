/*
 * Refreshes the saved my-page list and moves its column settings. Every symbol in every group is
 * updated from SymbolRepository by its code, and the list is saved. Then the MY_PAGE column
 * selection is copied into the first group's selection and removed. runSync hands this work to
 * defer from AbstractExecutorBase, and the result goes to a callback that does nothing.
 */
package com.mirovel.android.core.modulesportal.push;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.model.ColumnSelection;
import com.mirovel.android.core.configuration.model.SymbolGroup;
import com.mirovel.android.core.configuration.model.SymbolGroupSet;
import com.mirovel.android.core.log.AbstractExecutorBase;

import java.util.Map;

public class MyPageSynchronizer extends AbstractExecutorBase {
    private AppPreferences settingsStore;
    private SymbolRepository configStore;

    protected MyPageSynchronizer(AppPreferences configManager, SymbolRepository listLoader) {
        this.settingsStore = configManager;
        this.configStore = listLoader;
    }

    public static MyPageSynchronizer create() {
        return SyncHelperFactory.builder()
                .setAppComponent(MirovelCore.getModule())
                .build()
                .create();
    }

    public void runSync() {
        // The copy runs through defer; its result is ignored.
        defer(this::syncMyPage)
                .then(MyPageSynchronizer::onResult);
    }

    private Integer syncMyPage() {
        this.copyMyPageSymbols();
        return 1;
    }

    private static void onResult(Integer result) {
    }

    private void copyMyPageSymbols() {
        SymbolGroupSet groupSet = settingsStore.getMyPageList();
        for (int i = 0; i < groupSet.size(); i++) {
            SymbolGroup group = groupSet.getGroup(i);
            for (int j = 0; j < group.size(); j++) {
                // Each symbol is refreshed with whatever getSymbolByCode returns for its own code,
                // then updateForVertx is called on it.
                group.getSymbol(j).updateFromSymbol(this.configStore.getSymbolByCode(group.getSymbol(j).getCode()));
                group.getSymbol(j).updateForVertx();
            }
        }
        // The symbol list is saved before the column work, so it stays saved even if the column
        // step fails.
        settingsStore.saveMyPageList();
        // Move the MY_PAGE column selection onto the first group's selection
        ColumnSelection myPageColumns = settingsStore.getSelectedColumnMap().getScreen("MY_PAGE");
        // Copying happens only when a non-empty MY_PAGE selection exists and there is a first
        // group. Each entry goes to putColumn with the same key and value; for example, MY_PAGE
        // entries 0 and 3 are put under keys 0 and 3 of the first group's screen.
        if (myPageColumns != null && !ColumnSelection.isEmpty(myPageColumns)) {
            SymbolGroup firstGroup = settingsStore.getMyPageList().getFirstGroup();
            if (firstGroup != null) {
                ColumnSelection groupColumns = settingsStore.getSelectedColumnMap().getScreen(firstGroup.getName());
                for (Map.Entry<Integer, String> entry : myPageColumns.getSelectedColumns().entrySet()) {
                    groupColumns.putColumn(entry.getKey(), entry.getValue());
                }
            }
        }
        // The MY_PAGE screen is removed and the map is saved in every case, including when nothing
        // was copied because there was no first group.
        settingsStore.getSelectedColumnMap().removeScreen("MY_PAGE");
        settingsStore.saveSelectedColumnMap();
    }
}
