/*
 * A list view of symbol rows that switches between a data mode and an edit mode, and lets the user
 * reorder rows by dragging only while in edit mode. The view builds its adapter, layout manager
 * and ItemTouchHelper once, and afterwards it only passes settings to the shared adapter. A mode
 * change updates the local field, pushes the mode to the adapter, redraws every row and then tells
 * the registered Callback. Drag moves go to the adapter's moveItem, so the adapter owns the item
 * order that getList later returns.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.symbollist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.View;

import com.mirovel.android.core.configuration.model.Detail;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;

import java.util.List;

public class SymbolDataRecyclerView extends RecyclerView {

    private SymbolDataAdapter adapter;
    private LayoutType layoutType;
    /**
     * The current mode is read by ReorderCallback on each long press, so it must always match what
     * the adapter was last told.
     */
    private Mode mode;
    /**
     * This stays null until setCallback is called, so every use checks for null first.
     */
    private Callback callback;
    private ItemTouchHelper itemTouchHelper;
    private LinearLayoutManager layoutManager;


    /**
     * The adapter gets the touch helper before the helper is attached, so rows can use it to start
     * drags as soon as they are bound.
     */
    private void initialize() {
        layoutType = LayoutType.LIST;
        mode = Mode.DATA;

        layoutManager = new LinearLayoutManager(getContext());
        itemTouchHelper = new ItemTouchHelper(new ReorderCallback());
        adapter = new SymbolDataAdapter(getContext());
        adapter.setLayoutType(layoutType);
        adapter.setHasStableIds(false);
        adapter.setTouchHelper(itemTouchHelper);
        adapter.setMode(mode);

        setAdapter(adapter);
        setLayoutManager(layoutManager);
        // Attaching installs the ReorderCallback on this view, and from then on its drag and swipe
        // decisions apply.
        itemTouchHelper.attachToRecyclerView(this);
    }

    /**
     * Only the XML-inflation constructor exists, so this view is meant to be declared in a layout.
     */
    public SymbolDataRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * The same Callback also goes to the adapter as its long-action listener, so one object gets
     * both row events and mode changes.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
        adapter.setLongActionListener(callback);
    }


    /**
     * Only the detail's key is stored, and notifyDataSetChanged rebinds every row so the column
     * shows values for the new key.
     */
    public void setFirstColumn(Detail detail) {
        adapter.setFirstColumnKey(detail.getKey());
        adapter.notifyDataSetChanged();
    }

    public void setSecondColumn(Detail detail) {
        adapter.setSecondColumnKey(detail.getKey());
        adapter.notifyDataSetChanged();
    }

    /**
     * This flips between the two modes, for example from EDIT to DATA, and goes through the same
     * guarded switch as setMode.
     */
    public void toggleMode() {
        if (mode == Mode.EDIT) {
            switchToData();
        } else {
            switchToEdit();
        }
    }

    /**
     * Any value other than EDIT, including null, selects DATA mode.
     */
    public void setMode(Mode mode) {
        if (mode == Mode.EDIT) {
            switchToEdit();
        } else {
            switchToData();
        }
    }

    /**
     * If the view is already in DATA mode nothing happens, so the adapter is not refreshed and the
     * callback is not fired again.
     */
    private void switchToData() {
        if (mode != Mode.DATA) {
            mode = Mode.DATA;
            destroyDrawingCache();
            adapter.setMode(mode);
            adapter.notifyDataSetChanged();
            // Listeners hear about the change only after the adapter has already been redrawn in
            // the new mode.
            if (callback != null) callback.onModeChanged(mode);
        }
    }

    /**
     * This mirrors switchToData, and it has no effect when the view is already in EDIT mode.
     */
    private void switchToEdit() {
        if (mode != Mode.EDIT) {
            mode = Mode.EDIT;
            destroyDrawingCache();
            adapter.setMode(mode);
            adapter.notifyDataSetChanged();
            if (callback != null) callback.onModeChanged(mode);
        }
    }

    public List<SymbolDataItem> getList() {
        return adapter.getItems();
    }

    public void setList(List<SymbolDataItem> list) {
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }


    /**
     * This works on the adapter directly, so moves change the list that getList returns.
     */
    private class ReorderCallback extends ItemTouchHelper.Callback {

        @Override
        public boolean isLongPressDragEnabled() {
            // Long-press dragging is checked on each gesture, so a mode change takes effect right
            // away and needs no new helper.
            return mode == Mode.EDIT;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // All four directions are allowed for dragging. The same flags are passed as swipe
            // flags, but isItemViewSwipeEnabled returning false stops a user's swipe gesture from
            // starting.
            final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlags, dragFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // ItemTouchHelper treats a false result as a refused move and leaves the dragged row
            // where it was.
            return adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            adapter.requestRemoveAt(viewHolder.getAdapterPosition());
        }

        @Override
        public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        }
    }

    public enum LayoutType {
        LIST
    }

    public enum Mode {
        DATA, EDIT
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * Every hook has an empty default, so a subclass overrides only the events it needs.
     */
    public static abstract class Callback {
        public void onItemClick(int position, Symbol symbol) {

        }

        public void onSymbolClick(View view, Symbol symbol) {

        }

        public void onEditClick(View view, Symbol symbol, Mode mode) {

        }

        public void onSymbolSelected(Symbol symbol) {

        }

        public void onModeChanged(Mode mode) {

        }

        public void onLongClick(View view, Symbol symbol, Mode mode) {

        }
    }
}
