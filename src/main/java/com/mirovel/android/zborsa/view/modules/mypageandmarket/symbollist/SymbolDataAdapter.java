/*
 * Feeds a RecyclerView with rows of symbol data and switches each row between two layouts
 * according to the adapter's mode. The data layout shows the code, two configurable value columns,
 * a direction arrow and the update time. The edit layout shows the description, a drag handle and
 * a remove button. The owner configures the adapter through setters (column keys, mode, callback,
 * ItemTouchHelper) and supplies the list. Binding writes the current item into the row's click
 * handlers, and at tap time those handlers read the adapter's mode to choose between starting a
 * drag, requesting removal or forwarding the tap to the callback; moveItem reorders the list in
 * place by adjacent swaps.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.symbollist;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.ChangeDirection;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.core.utilities.index.DefaultList;
import com.mirovel.android.zborsa.R;

import java.util.Collections;
import java.util.List;

public class SymbolDataAdapter extends
        RecyclerView.Adapter {

    /**
     * Starts as a DefaultList built around an item made from Symbol.EMPTY; setItems replaces it
     * with the caller's list, which moveItem then reorders in place.
     */
    private List<SymbolDataItem> items;

    /**
     * Read both when binding, to choose the layout, and inside the click handlers at tap time, so
     * changing it without rebinding gives new tap behaviour on rows that still show the old
     * layout.
     */
    private SymbolDataRecyclerView.Mode mode;
    private Context context;
    private ItemTouchHelper touchHelper;
    /**
     * Keys passed to SymbolDataItem.getData for the two value columns; an empty key is never
     * treated as a daily-change column.
     */
    private String firstColumnKey = "";
    private String secondColumnKey = "";
    /**
     * Receives row taps, long presses and remove requests; the handlers check it for null before
     * calling, so leaving it unset disables them.
     */
    private SymbolDataRecyclerView.Callback longActionListener;
    private SymbolDataRecyclerView.LayoutType actionListener;

    public SymbolDataAdapter(Context context) {

        this.context = context;
        this.items = new DefaultList<>(SymbolDataItem.createFromSymbol(Symbol.EMPTY, 0));
    }

    public void setFirstColumnKey(String firstColumnKey) {
        this.firstColumnKey = firstColumnKey;
    }

    public void setSecondColumnKey(String secondColumnKey) {
        this.secondColumnKey = secondColumnKey;
    }

    public void setLongActionListener(SymbolDataRecyclerView.Callback onItemClickListener) {
        this.longActionListener = onItemClickListener;
    }

    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    public void setLayoutType(SymbolDataRecyclerView.LayoutType rowActionListener) {
        this.actionListener = rowActionListener;
    }

    public void setMode(SymbolDataRecyclerView.Mode mode) {
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRowViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createRowViewHolder is the only place holders are made.
        bindRowViewHolder((BaseRowViewHolder) holder, position);
    }

    public BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        return new SymbolDataListViewHolder(inflater.inflate(R.layout.row_symbol_data_list, parent, false));
    }

    public void bindRowViewHolder(BaseRowViewHolder holder, int position) {

        final SymbolDataItem dataItem = items.get(position);
        SymbolDataListViewHolder listViewHolder = ((SymbolDataListViewHolder) holder);

        // Holders are recycled, so both handlers get the current item on every bind; otherwise
        // taps would report the symbol this row showed before.
        listViewHolder.longClickListener.symbol = dataItem;
        listViewHolder.clickListener.symbol = dataItem;
        listViewHolder.textView_symbolCode.setText(dataItem.getCode());
        listViewHolder.textView_firstColumn.setText(dataItem.getData(firstColumnKey));
        listViewHolder.textView_secondColumn.setText(dataItem.getData(secondColumnKey));

        // With mode null neither branch runs, and the row keeps whatever visibility it had from
        // its previous bind.
        if (mode == SymbolDataRecyclerView.Mode.EDIT) {
            listViewHolder.textView_updateTime.setText(dataItem.getDescription());
            showEditLayout(listViewHolder);
        } else if (mode == SymbolDataRecyclerView.Mode.DATA) {
            listViewHolder.textView_updateTime.setText(dataItem.getLastUpdate());
            showDataLayout(listViewHolder);
        }

        listViewHolder.mode = this.mode;

        // The arrow shows the last update's direction; any other value clears the image with
        // resource 0.
        switch (dataItem.getUpdateDirection()) {
            case POSITIVE:
                listViewHolder.imageView_arrow.setImageResource(R.drawable.icon_arrow_upward);
                break;
            case NEGATIVE:
                listViewHolder.imageView_arrow.setImageResource(R.drawable.icon_arrow_downward);
                break;
            case NEUTRAL:
                listViewHolder.imageView_arrow.setImageResource(R.drawable.icon_arrow_noarrow);
                break;
            default:
                listViewHolder.imageView_arrow.setImageResource(0);
                break;
        }
        // Only the daily-change columns get a coloured background. Other columns are reset to
        // black text with no background, which is needed because a recycled row may still carry
        // the previous coloured style.
        if (isDailyChangeColumn(firstColumnKey)) {
            applyDirectionStyle(listViewHolder.textView_firstColumn, dataItem.getDailyChangeDirection());
        } else {
            listViewHolder.textView_firstColumn.setTextColor(context.getResources().getColor(R.color.black));
            listViewHolder.textView_firstColumn.setBackgroundResource(0);
        }
        if (isDailyChangeColumn(secondColumnKey)) {
            applyDirectionStyle(listViewHolder.textView_secondColumn, dataItem.getDailyChangeDirection());
        } else {
            listViewHolder.textView_secondColumn.setTextColor(context.getResources().getColor(R.color.black));
            listViewHolder.textView_secondColumn.setBackgroundResource(0);
        }

        // This runs after the layout switch, so the real-time label ends hidden in both modes.
        listViewHolder.textView_isRealTime.setVisibility(View.GONE);
        // Updated rows start the background transition over 400 ms and then call reverseTransition
        // with 800 ms.
        if (dataItem.isUpdated()) {
            listViewHolder.rowTransition.startTransition(400);
            listViewHolder.rowTransition.reverseTransition(800);
        }
    }

    public void setItems(List<SymbolDataItem> listSymbols) {
        this.items = listSymbols;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<SymbolDataItem> getItems() {
        return items;
    }

    /**
     * Text is white in every case and only the background differs: green for POSITIVE, red for
     * NEGATIVE, and light grey for anything else, including null.
     */
    private void applyDirectionStyle(TextView textView, ChangeDirection dailyDirection) {
        if (dailyDirection == ChangeDirection.POSITIVE) {
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.shape_rounded_rect_green);
        } else if (dailyDirection == ChangeDirection.NEGATIVE) {
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.shape_rounded_rect_red);
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.shape_rounded_rect_light_grey);
        }
    }

    /**
     * True only for the keys "pdd" and "ddi"; null or empty returns false before equals is
     * reached.
     */
    private boolean isDailyChangeColumn(String firstColumnKey) {
        if (firstColumnKey == null || firstColumnKey.length() == 0) {
            return false;
        }
        return firstColumnKey.equals("pdd") || firstColumnKey.equals("ddi");
    }

    /**
     * The two layouts toggle the same views in opposite directions, except the update time, which
     * is visible in both.
     */
    private void showDataLayout(SymbolDataListViewHolder holder) {
        holder.imageView_arrow.setVisibility(View.VISIBLE);
        holder.textView_updateTime.setVisibility(View.VISIBLE);
        holder.textView_isRealTime.setVisibility(View.VISIBLE);
        holder.textView_firstColumn.setVisibility(View.VISIBLE);
        holder.textView_secondColumn.setVisibility(View.VISIBLE);

        holder.frameLayout_drag.setVisibility(View.GONE);
        holder.imageView_drag.setVisibility(View.GONE);
        holder.frameLayout_remove.setVisibility(View.GONE);
        holder.imageButton_remove.setVisibility(View.GONE);
    }

    private void showEditLayout(SymbolDataListViewHolder holder) {
        holder.imageView_arrow.setVisibility(View.GONE);
        holder.textView_firstColumn.setVisibility(View.GONE);
        holder.textView_secondColumn.setVisibility(View.GONE);
        holder.textView_isRealTime.setVisibility(View.GONE);
        holder.textView_updateTime.setVisibility(View.VISIBLE);

        holder.frameLayout_drag.setVisibility(View.VISIBLE);
        holder.imageView_drag.setVisibility(View.VISIBLE);
        holder.frameLayout_remove.setVisibility(View.VISIBLE);
        holder.imageButton_remove.setVisibility(View.VISIBLE);
    }

    /**
     * Removes nothing itself; it hands the position and item to the callback's onItemClick. A
     * holder that is no longer bound reports position -1 (RecyclerView.NO_POSITION), and the
     * position >= 0 test rejects it.
     */
    public void requestRemoveAt(int position) {
        if (items.size() > 0 && position >= 0 && position <= items.size()) {
            longActionListener.onItemClick(position, items.get(position));
        }
    }

    /**
     * Moves one item by adjacent swaps, so every item between the two positions shifts by one. For
     * example, with A,B,C,D, moving from 1 to 3 swaps (1,2) then (2,3) and gives A,C,D,B; moving
     * from 3 to 1 swaps (3,2) then (2,1) and gives A,D,B,C.
     */
    public boolean moveItem(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        // Equal positions fall to the else branch with no swaps, and the notify still fires; the
        // method returns true in every case.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Common base type that createRowViewHolder and bindRowViewHolder are typed against;
     * SymbolDataListViewHolder is its one subclass in this adapter.
     */
    protected abstract class BaseRowViewHolder extends RecyclerView.ViewHolder {

        public BaseRowViewHolder(View itemView) {
            super(itemView);
        }

    }

    protected class SymbolDataListViewHolder extends BaseRowViewHolder {

        @BindView(R.id.rowSymbolDataList_relativeLayout_container)
        RelativeLayout relativeLayout_container;
        @BindView(R.id.rowSymbolDataList_textView_symbolCode)
        TextView textView_symbolCode;
        @BindView(R.id.rowSymbolDataList_textView_updateTime)
        TextView textView_updateTime;
        @BindView(R.id.rowSymbolDataList_textView_isRealTime)
        TextView textView_isRealTime;
        @BindView(R.id.rowSymbolDataList_textView_firstColumn)
        TextView textView_firstColumn;
        @BindView(R.id.rowSymbolDataList_textView_secondColumn)
        TextView textView_secondColumn;
        @BindView(R.id.rowSymbolDataList_imageView_arrow)
        ImageView imageView_arrow;
        @BindView(R.id.rowSymbolDataList_imageView_drag)
        ImageView imageView_drag;
        @BindView(R.id.rowSymbolDataList_imageButton_remove)
        ImageButton imageButton_remove;
        @BindView(R.id.rowSymbolDataList_frameLayout_drag)
        FrameLayout frameLayout_drag;
        @BindView(R.id.rowSymbolDataList_frameLayout_remove)
        FrameLayout frameLayout_remove;

        /**
         * Taken from the container's background, so the row layout must give the container a
         * TransitionDrawable or the constructor's cast fails.
         */
        protected TransitionDrawable rowTransition;
        protected RowClickHandler clickListener;
        protected LongClickHandler longClickListener;
        protected DragTouchHandler dragTouchListener;
        /**
         * Copied from the adapter on each bind; the click handlers read the adapter's mode instead
         * of this copy.
         */
        protected SymbolDataRecyclerView.Mode mode;

        public SymbolDataListViewHolder(View itemView) {
            super(itemView);

            // Binding must come first, because the field reads below would otherwise see null
            // views.
            ButterKnife.bind(this, itemView);

            rowTransition = (TransitionDrawable) relativeLayout_container.getBackground();

            this.clickListener = new RowClickHandler(this);
            this.longClickListener = new LongClickHandler(this);
            this.dragTouchListener = new DragTouchHandler(this);

            // One RowClickHandler serves three views, so these tags tell it which view was tapped.
            relativeLayout_container.setTag("ROW");
            imageButton_remove.setTag("REMOVE");
            imageView_arrow.setTag("MORE");

            relativeLayout_container.setOnClickListener(clickListener);
            relativeLayout_container.setOnLongClickListener(longClickListener);
            imageButton_remove.setOnClickListener(clickListener);
            imageView_arrow.setOnClickListener(clickListener);
            // Touching the drag handle starts a drag at once, without waiting for a long press.
            imageView_drag.setOnTouchListener(dragTouchListener);

        }

    }

    /**
     * Reads the adapter's current mode when tapped. In EDIT mode the row starts a drag and REMOVE
     * asks for removal. In other modes, if a symbol is bound and a callback is set, ROW goes to
     * onEditClick, MORE to onSymbolClick and BUYSELL to onSymbolSelected.
     */
    private class RowClickHandler implements View.OnClickListener {

        private BaseRowViewHolder holder;
        /**
         * Set by bindRowViewHolder; it is null until the first bind, and taps outside EDIT mode
         * are ignored until then.
         */
        private Symbol symbol;

        public RowClickHandler(BaseRowViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            String tag = (String) view.getTag();

            LogFacade.logInfo("SymbolDataAdapter", "onClick: Mode: " + mode + " - tag: " + tag);

            if (mode == SymbolDataRecyclerView.Mode.EDIT) {
                if ("ROW".equals(tag) || "DRAG".equals(tag)) {
                    touchHelper.startDrag(holder);
                } else if ("REMOVE".equals(tag)) {
                    if (longActionListener != null) {
                        requestRemoveAt(holder.getAdapterPosition());
                    }
                }
            } else {
                if (symbol != null && longActionListener != null) {
                    if ("ROW".equals(tag)) {
                        longActionListener.onEditClick(view, symbol, mode);
                    } else if ("MORE".equals(tag)) {
                        longActionListener.onSymbolClick(view, symbol);
                    } else if ("BUYSELL".equals(tag)) {
                        longActionListener.onSymbolSelected(symbol);
                    }
                }
            }

        }

    }

    /**
     * In EDIT mode a long press starts a drag; otherwise it goes to the callback's onLongClick.
     * Returning true consumes the press so no click follows it, and false leaves it unhandled.
     */
    private class LongClickHandler implements View.OnLongClickListener {

        private BaseRowViewHolder holder;
        private Symbol symbol;

        public LongClickHandler(BaseRowViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {

            LogFacade.logInfo("SymbolDataAdapter", "onLongClick: Mode: " + mode);

            if (mode == SymbolDataRecyclerView.Mode.EDIT) {
                touchHelper.startDrag(holder);
                return true;
            }

            if (symbol != null && longActionListener != null) {
                longActionListener.onLongClick(v, symbol, mode);
                return true;
            }

            return false;
        }

    }

    /**
     * Starts the drag on ACTION_DOWN but returns false, so the touch is not consumed and still
     * reaches the view's other handling.
     */
    private class DragTouchHandler implements View.OnTouchListener {

        private BaseRowViewHolder holder;

        public DragTouchHandler(BaseRowViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchHelper.startDrag(holder);
            }

            return false;
        }
    }
}
