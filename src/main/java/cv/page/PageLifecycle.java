package cv.page;

import android.content.Context;
import android.os.Bundle;

/**
 * A page bound to a ScreenView; it follows the screen's lifecycle and saves its own state.
 */
public interface PageLifecycle {

    void create(Context context, Bundle savedInstanceState);

    void resume();

    void pause();

    void destroy();

    Bundle save();
}
