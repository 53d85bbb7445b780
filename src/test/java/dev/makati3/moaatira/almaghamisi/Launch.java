package dev.makati3.moaatira.almaghamisi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app under Robolectric, its host here, and prints what the main screen shows:
 * mvn -B -q test -Dtest=Launch
 * The host's part only, not a test; the tests start the app through start() too.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** Starts the intent's activity, or the launcher's for null, and waits for its links task. */
    public static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        if (intent == null)
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        // the links task ends by loading the background through Glide, whose jobs outlive a test
        ImageView background = controller.get().findViewById(R.id.background);
        for (int i = 0; i < 500 && background.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }

    @Test
    public void main() throws Exception {
        Activity activity = start(null).get();
        System.out.println(((TextView) activity.findViewById(R.id.toolbar_title)).getText());
        ListView list = activity.findViewById(R.id.surahs_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.surah_name)).getText());
        }
    }
}
