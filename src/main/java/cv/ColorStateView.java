/*
 * Draws a horizontal bar of equal-width color blocks inside the padding, one block per entry of
 * the color list. setColorList stores a copy and asks for a redraw, and onDraw splits the padded
 * width evenly, reusing one fill Paint for every block.
 */
package cv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A legend bar: the colors of the list are drawn side by side, left to right, in equal widths
 * across the view. An empty list draws nothing.
 */
public class ColorStateView extends View {

    private List<Integer> colorList = new ArrayList<>();
    private Paint paint;

    public ColorStateView(Context context) {
        super(context);
        init();
    }

    public ColorStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColorList(List<Integer> colorList) {
        // A null list becomes empty, and copying means later changes to the caller's list show
        // only after it is set again.
        this.colorList = colorList != null ? new ArrayList<>(colorList) : new ArrayList<>();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colorList.isEmpty()) return;

        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // Float division keeps the blocks flush to the right edge; for example width 300, padding
        // 10 each side and 4 colors give blocks 70 wide starting at 10, 80, 150 and 220 and ending
        // at 290.
        float width = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) colorList.size();
        for (int i = 0; i < colorList.size(); i++) {
            paint.setColor(colorList.get(i));
            canvas.drawRect(left + i * width, top, left + (i + 1) * width, bottom, paint);
        }
    }
}
