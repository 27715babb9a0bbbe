/*
 * A frame layout that inflates its own progress, progress-over-content and message containers and
 * hosts one content child, showing one arrangement of them at a time. The content child is
 * recorded by onViewAdded, onAttachedToWindow or onLayout, each of which fills contentView only
 * while it is still null. Every show method goes through setState, which reapplies visibility only
 * when the state changes. showMessage also returns a MessageBuilder that clears the message views
 * before the caller fills them.
 */
package cv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.view.R;

public class StateLayout extends FrameLayout {

    private FrameLayout progressContainer;

    private FrameLayout progressOverContentContainer;

    private LinearLayout messageContainer;

    private TextView titleView;

    private ImageView messageImage;

    private TextView messageView;

    private Button positiveButton;

    private Button negativeButton;

    private LayoutState state;

    private View contentView;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    /**
     * Subclasses can override this to inflate a different layout; the title and image views are
     * optional in it.
     */
    protected int getLayoutResId() {
        return R.layout.layout_state;
    }

    protected void initViews(AttributeSet attrs) {
        // Nothing is inflated in the layout editor, so every view field stays null in preview.
        if (!isInEditMode()) {
            inflate(getContext(), getLayoutResId(), this);

            messageContainer = (LinearLayout) findViewById(R.id.layoutState_linearLayout_messageContainer);
            progressContainer = (FrameLayout) findViewById(R.id.layoutState_frameLayout_progressContainer);
            progressOverContentContainer = (FrameLayout) findViewById(R.id.layoutState_frameLayout_progressOverContentContainer);
            messageView = (TextView) findViewById(R.id.layoutState_textView_message);
            positiveButton = (Button) findViewById(R.id.layoutState_button_positive);
            negativeButton = (Button) findViewById(R.id.layoutState_button_negative);

            // When the title or image is absent its field stays null, and resetViews and the
            // builder skip it.
            if (findViewById(R.id.layoutState_textView_title) != null)
                titleView = (TextView) findViewById(R.id.layoutState_textView_title);

            if (findViewById(R.id.layoutState_imageView_message) != null)
                messageImage = (ImageView) findViewById(R.id.layoutState_imageView_message);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // Exactly four direct children are accepted; any other count throws when the view is
            // attached.
            if (getChildCount() > 4) throw new IllegalStateException("State layout can only have '1' child");
            if (getChildCount() < 4) throw new IllegalStateException("State layout must have at least 1 child");

            if (contentView == null) contentView = findContentView();

            // Raises the overlay container to the top of the frame's drawing order so the
            // progress-over-content state draws above the content.
            progressOverContentContainer.bringToFront();

            // Applies the current state on attach; before any state is set, the else branch shows
            // the content.
            updateViewVisibility();
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

        // Records the first child added while no content view is known.
        if (contentView == null && contentView != progressContainer && contentView != progressOverContentContainer && contentView != messageContainer) {
            contentView = child;
            LogFacade.logInfo("AbsStateLayout", "Content added: " + child);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Fallback lookup after children are laid out, for when the content view was not known
        // earlier.
        if (contentView == null) contentView = findContentView();
    }

    private View findContentView() {
        LogFacade.log("AbsStateLayout", "findContentView");

        // Returns the first child that is none of the three containers, or null if every child is
        // one of them.
        for (int i = 0; i < this.getChildCount(); i++) {
            if (getChildAt(i) != progressContainer && getChildAt(i) != progressOverContentContainer && getChildAt(i) != messageContainer)
                return getChildAt(i);
        }

        return null;
    }

    protected void setState(LayoutState state) {
        // Repeated calls with the same state do nothing, so visibility is not reapplied.
        if (this.state != state) {
            this.state = state;
            updateViewVisibility();
        }
    }

    protected void updateViewVisibility() {
        // Each branch sets all four views: EMPTY hides everything, PROGRESS_OVER_CONTENT keeps the
        // content visible under the overlay, and CONTENT or a null state shows only the content.
        if (state == LayoutState.PROGRESS) {
            setViewVisibility("contentView", contentView, GONE);
            setViewVisibility("linearLayout_progressContainer", progressContainer, VISIBLE);
            setViewVisibility("linearLayout_progressOverContentContainer", progressOverContentContainer, GONE);
            setViewVisibility("linearLayout_messageContainer", messageContainer, GONE);
        } else if (state == LayoutState.PROGRESS_OVER_CONTENT) {
            setViewVisibility("contentView", contentView, VISIBLE);
            setViewVisibility("linearLayout_progressContainer", progressContainer, GONE);
            setViewVisibility("linearLayout_progressOverContentContainer", progressOverContentContainer, VISIBLE);
            setViewVisibility("linearLayout_messageContainer", messageContainer, GONE);
        } else if (state == LayoutState.MESSAGE) {
            setViewVisibility("contentView", contentView, GONE);
            setViewVisibility("linearLayout_progressContainer", progressContainer, GONE);
            setViewVisibility("linearLayout_progressOverContentContainer", progressOverContentContainer, GONE);
            setViewVisibility("linearLayout_messageContainer", messageContainer, VISIBLE);
        } else if (state == LayoutState.EMPTY) {
            setViewVisibility("contentView", contentView, GONE);
            setViewVisibility("linearLayout_progressContainer", progressContainer, GONE);
            setViewVisibility("linearLayout_progressOverContentContainer", progressOverContentContainer, GONE);
            setViewVisibility("linearLayout_messageContainer", messageContainer, GONE);
        } else {
            setViewVisibility("contentView", contentView, VISIBLE);
            setViewVisibility("linearLayout_progressContainer", progressContainer, GONE);
            setViewVisibility("linearLayout_progressOverContentContainer", progressOverContentContainer, GONE);
            setViewVisibility("linearLayout_messageContainer", messageContainer, GONE);
        }

    }

    private void setViewVisibility(String tag, View view, int visibility) {
        // Null views are skipped, and a visibility that already matches is not set again.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public void showEmpty() {
        setState(LayoutState.EMPTY);
    }

    public void showContent() {
        setState(LayoutState.CONTENT);
    }

    public void showProgress() {
        setState(LayoutState.PROGRESS);
    }

    public void showProgressOverContent() {
        setState(LayoutState.PROGRESS_OVER_CONTENT);
    }

    public void setMessageTextColor(int color) {
        if (messageView != null) messageView.setTextColor(color);
    }

    /**
     * The state switches before the builder is made, so the message container is shown with its
     * parts cleared until the builder fills them.
     */
    public MessageBuilder showMessage() {
        setState(LayoutState.MESSAGE);
        return new MessageBuilder(this);
    }

    /**
     * Empties and hides every message part and drops the button listeners so nothing from a
     * previous message carries over.
     */
    private void resetViews() {
        if (messageImage != null) {
            messageImage.setImageResource(0);
            messageImage.setVisibility(GONE);
        }

        if (titleView != null) {
            titleView.setText(null);
            titleView.setVisibility(GONE);
        }

        if (messageView != null) {
            messageView.setText(null);
            messageView.setVisibility(GONE);
        }

        if (positiveButton != null) {
            positiveButton.setText(null);
            positiveButton.setOnClickListener(null);
            positiveButton.setVisibility(GONE);
        }

        if (negativeButton != null) {
            negativeButton.setText(null);
            negativeButton.setOnClickListener(null);
            negativeButton.setVisibility(GONE);
        }
    }

    /**
     * Fluent helper over one StateLayout; as a nested class it reads the outer layout's private
     * views directly.
     */
    public static class MessageBuilder {
        private StateLayout layout;

        public MessageBuilder(StateLayout layout) {
            this.layout = layout;
            this.layout.resetViews();
        }

        public MessageBuilder setMessage(String message) {
            // A null message or a missing message view leaves the message hidden, as resetViews
            // left it.
            if (this.layout.messageView != null && message != null) {
                this.layout.messageView.setText(message);
                this.layout.messageView.setVisibility(VISIBLE);
            }
            return this;
        }
    }

    protected enum LayoutState {
        CONTENT, PROGRESS, PROGRESS_OVER_CONTENT, MESSAGE, EMPTY
    }
}
