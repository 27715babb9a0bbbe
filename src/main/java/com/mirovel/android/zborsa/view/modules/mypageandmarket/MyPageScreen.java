/*
 * Shows the user's list of symbols with two selectable data columns, and switches it between a
 * live DATA mode and an EDIT mode. MarketPagePresenter feeds rows and column configuration into
 * the list and column header through marketListener, and WatchlistPresenter stores the edited
 * list. AlarmPresenter is asked to act on a confirmed row and answers through alarmListener, which
 * can drop that row from the list. Mode changes reported by SymbolDataRecyclerView drive the rest:
 * entering EDIT cancels market requests, locks the drawer and slides in the second toolbar, while
 * returning to DATA saves the list and refreshes. Screen pause and resume repeat the save and the
 * stop or restart based on the current mode.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.BindView;

import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.configuration.model.Detail;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.marketandmypage.c.MarketPagePresenter;
import com.mirovel.android.core.modulesportal.marketandmypage.c.PresenterCallback;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.dialog.MirovelDialogBuilder;
import com.mirovel.android.core.view.dialog.listener.OnDialogButtonClick;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.model.modules.alarms.AlarmPresenter;
import com.mirovel.android.zborsa.model.modules.alarms.AlarmView;
import com.mirovel.android.zborsa.model.modules.watchlist.WatchlistPresenter;
import com.mirovel.android.zborsa.model.modules.watchlist.WatchlistView;
import com.mirovel.android.zborsa.util.view.toolbar.OnToolbarViewClickListener;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.column.ColumnSelectView;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.symbollist.SymbolDataRecyclerView;
import com.mirovel.android.zborsa.view.modules.symbol.SymbolDetailScreen;

import cv.StateLayout;

import java.util.List;

import com.mirovel.android.zborsa.view.modules.mypageandmarket.more.MoreDialogView;

import org.parceler.Parcels;

public class MyPageScreen extends BaseScreenView {

    @BindView(R.id.screenMyPage_stateLayout)
    StateLayout stateLayout;
    @BindView(R.id.screenMyPage_columnSelectView)
    ColumnSelectView columnSelectView;
    @BindView(R.id.screenMyPage_mirovelToolbar)
    ZBorsaToolbar zBorsaToolbar;

    @BindView(R.id.screenMyPage_mirovelToolbar_edit)
    ZBorsaToolbar zBorsaToolbar_edit;
    @BindView(R.id.screenMyPage_symbolDataRecyclerView)
    SymbolDataRecyclerView symbolDataRecyclerView;

    /**
     * All three presenters are created in the constructor. The listener fields are initialized
     * before the constructor body runs, so they are already non-null when passed to create().
     */
    private WatchlistPresenter dataModel;
    private MarketPagePresenter marketController;
    private AlarmPresenter alarmModel;

    private WatchlistView dataListener = new WatchlistView() {
        @Override
        public void onDataLoaded() {

        }
    };

    /**
     * onSymbols replaces the whole row list, onConfigLoaded hands the column list to the header,
     * and onEmpty only switches the layout to content.
     */
    private PresenterCallback marketListener = new PresenterCallback() {
        @Override
        public void onSymbols(RequestResult result, List<SymbolDataItem> data) {
            symbolDataRecyclerView.setList(data);
        }

        @Override
        public void onConfigLoaded(ColumnList columns) {
            columnSelectView.setColumns(columns);
        }

        @Override
        public void onTiming(RequestTiming timing) {
        }

        @Override
        public void onEmpty() {
            stateLayout.showContent();
        }

        @Override
        public void onError(RequestResult result) {
        }


    };


    private AlarmView alarmListener = new AlarmView() {
        @Override
        public void showAlarms() {
            stateLayout.showContent();

            // Content is shown first, then a confirmation alert. Only the positive button calls
            // removeNext, after switching the layout to progress; the negative button has no
            // handler.
            MirovelDialogBuilder.Alert s = (MirovelDialogBuilder.Alert) dialog().alert()
                    .title(R.string.app_name)
                    .content(R.string.alarmlar_silinecektir)
                    .positive("EVET", new OnDialogButtonClick() {
                        @Override
                        public void onButtonClick(MirovelDialog dialog) {
                            stateLayout.showProgress();
                            alarmModel.removeNext();

                        }
                    }).negative("HAYIR");
            s.show();

        }

        @Override
        public void showAddForm(Symbol symbol, int position) {
            stateLayout.showContent();
            // Removes the row from the backing list and notifies the adapter of that single
            // removal, so both stay in step. The position must still be valid for the current
            // list; for example, removing position 3 from 5 rows leaves 4.
            symbolDataRecyclerView.getList().remove(position);
            symbolDataRecyclerView.getAdapter().notifyItemRemoved(position);
        }

        @Override
        public void showMessage(String message) {
            stateLayout.showContent();

            showMessageDialog(message);

        }
    };


    /**
     * Serves as the edit toolbar's navigation action. It toggles only when the list is in EDIT, so
     * a click in DATA mode does nothing.
     */
    private View.OnClickListener backClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (symbolDataRecyclerView.getMode() == SymbolDataRecyclerView.Mode.EDIT)
                symbolDataRecyclerView.toggleMode();
        }
    };

    public MyPageScreen(ScreenProperties properties, Bundle extras) {
        super(properties, extras);

        // Inflation and binding must come first, because every @BindView field used below stays
        // null until this call.
        setContentAndBind(R.layout.screen_my_page);
        setupToolbar(zBorsaToolbar);

        zBorsaToolbar.setTitle(R.string.Sayfam);

        // Menu id 4 here and id 2 on the edit toolbar are the ids toolbarListener switches on, so
        // changing one means changing both places.
        zBorsaToolbar.leftMenuBuilder()
                .setMenuId(4)
                .setContentDescription("Düzenle")
                .setIconRes(R.drawable.icon_action_edit)
                .show();


        zBorsaToolbar_edit.setTitle("Düzenle");
        zBorsaToolbar_edit.setNavigationToBack(backClickListener2);



        zBorsaToolbar_edit.rightMenuBuilder()
                .setMenuId(2)
                .setContentDescription("Sembol ekle")
                .setIconRes(R.drawable.icon_action_add)
                .show();

        addSettingsMenu();

        zBorsaToolbar.setOnToolbarViewClick(toolbarListener);
        // Both toolbars share one click listener, which tells their buttons apart only by menu id.
        zBorsaToolbar_edit.setOnToolbarViewClick(toolbarListener);


        marketController = MarketPagePresenter.create(marketListener);
        dataModel = WatchlistPresenter.create(dataListener);
        symbolDataRecyclerView.setCallback(symbolListListener);

        columnSelectView.setCallback(columnSelectListener);
        alarmModel = AlarmPresenter.create(alarmListener);
        // Loading starts and content is shown right away rather than a progress state; rows arrive
        // later through onSymbols.
        marketController.load();
        stateLayout.showContent();

    }

    /**
     * Id 2 opens MyPageEditMarketListScreen. Id 4 only sets the list to EDIT; the rest of the EDIT
     * setup lives in onModeChanged.
     */
    private OnToolbarViewClickListener toolbarListener = new OnToolbarViewClickListener() {
        @Override
        public void onViewClick(int id, View view) {
            if (id == 2) {
                history().goTo(MyPageEditMarketListScreen.class).commit();
            } else if (id == 4) {
                symbolDataRecyclerView.setMode(SymbolDataRecyclerView.Mode.EDIT);
            }
        }
    };


    /**
     * Index 0 is the first column and 1 the second. The list and the presenter are updated
     * together, so the shown column and the requested field stay aligned.
     */
    private ColumnSelectView.ColumnSelectListener columnSelectListener = new ColumnSelectView.ColumnSelectListener() {
        @Override
        public void onFirstColumnSelected(Detail detail) {
            LogFacade.logInfo("onFirstColumnChanged");
            symbolDataRecyclerView.setFirstColumn(detail);
            marketController.updateSymbol(0, detail);
        }

        @Override
        public void onSecondColumnSelected(Detail detail) {
            symbolDataRecyclerView.setSecondColumn(detail);
            marketController.updateSymbol(1, detail);
        }
    };


    private SymbolDataRecyclerView.Callback symbolListListener = new SymbolDataRecyclerView.Callback() {
        @Override
        public void onLongClick(View v, Symbol model, SymbolDataRecyclerView.Mode mode) {
            super.onLongClick(v, model, mode);
            symbolDataRecyclerView.toggleMode();
        }

        @Override
        public void onSymbolClick(View v, Symbol model) {
            // Wraps the symbol with Parceler under "EXTRAS_SYMBOL", the same key onEditClick uses
            // for SymbolDetailScreen.
            dialog(MoreDialogView.class).withExtraParcelable("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, model)).callback(symbolCallback).show();
        }

        @Override
        public void onEditClick(View v, Symbol model, SymbolDataRecyclerView.Mode mode) {
            super.onEditClick(v, model, mode);
            Bundle screenBundle = new Bundle();
            screenBundle.putParcelable("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, model));
            history().goTo(SymbolDetailScreen.class).withExtras(screenBundle).commit();
        }

        @Override
        public void onModeChanged(SymbolDataRecyclerView.Mode mode) {
            super.onModeChanged(mode);

            // Entering EDIT cancels market requests and keeps the drawer locked closed while
            // editing. getDrawer may be null, hence the check.
            if (mode == SymbolDataRecyclerView.Mode.EDIT) {
                columnSelectView.setMode(ColumnSelectView.ColumnSelectMode.EDIT);
                stopDataUpdates();

                if (getDrawer() != null) {
                    getDrawer().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
                zBorsaToolbar_edit.setVisibility(View.VISIBLE);
                // Starts the edit toolbar one main-toolbar height above its slot and animates y to
                // 0 over 400 ms. With a 56 px toolbar it slides from y = -56 to 0.
                zBorsaToolbar_edit.setY(-zBorsaToolbar.getHeight());
                zBorsaToolbar_edit.animate().y(0).setDuration(400);

            } else if (mode == SymbolDataRecyclerView.Mode.DATA) {
                columnSelectView.setMode(ColumnSelectView.ColumnSelectMode.DATA);
                // The edited list is stored before refresh is requested.
                saveSymbolList();
                startDataUpdates();

                if (getDrawer() != null) {
                    getDrawer().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
                zBorsaToolbar_edit.setVisibility(View.GONE);

            }
        }

        @Override
        public void onSymbolSelected(Symbol model) {

            super.onSymbolSelected(model);
            openBuySell(model, null);
        }

        @Override
        public void onItemClick(final int position, final Symbol symbol) {
            super.onItemClick(position, symbol);
            // symbol and position are final so the positive handler can pass them to
            // alarmModel.select after the user confirms. The layout shows progress until a
            // presenter callback returns it to content.
            final MirovelDialogBuilder.Alert s = (MirovelDialogBuilder.Alert) dialog().alert()
                    .title(symbol.getCode())
                    .content("Silmek istediğinize emin misiniz?")
                    .positive(R.string.Tamam, new OnDialogButtonClick() {
                        @Override
                        public void onButtonClick(MirovelDialog dialog) {
                            stateLayout.showProgress();
                            alarmModel.select(symbol, position);
                        }
                    }).negative(R.string.Vazgec);
            s.show();
        }
    };

    /**
     * refresh restarts updates. stopLoading here and cancel in stopDataUpdates are separate
     * presenter calls.
     */
    private void startDataUpdates() {
        marketController.refresh();
    }

    private void startEditUpdates() {
        marketController.stopLoading();
    }

    @Override
    public void onScreenResume() {
        super.onScreenResume();


        // Resume chooses from the mode the list still holds: DATA refreshes, any other mode only
        // stops loading.
        if (symbolDataRecyclerView.getMode() == SymbolDataRecyclerView.Mode.DATA) {
            startDataUpdates();
        } else {
            startEditUpdates();
        }

    }

    private void saveSymbolList() {
        dataModel.replaceSymbols(symbolDataRecyclerView.getList());
    }

    private void stopDataUpdates() {
        marketController.cancel();
    }

    @Override
    public void onScreenPause() {
        super.onScreenPause();
        // Only EDIT saves here, since leaving EDIT through onModeChanged already saves. Market
        // requests are cancelled in both modes.
        if (symbolDataRecyclerView.getMode() == SymbolDataRecyclerView.Mode.EDIT)
            saveSymbolList();
        stopDataUpdates();

    }

    @Override
    public boolean onBackPressed() {
        // In EDIT, back toggles the mode and returns true, so the press is consumed instead of
        // leaving the screen.
        if (symbolDataRecyclerView.getMode() == SymbolDataRecyclerView.Mode.EDIT) {

            symbolDataRecyclerView.toggleMode();
            return true;
        } else return super.onBackPressed();
    }
}
