/*
 * Shared start-up for the Robolectric tests, plus one test that prints what Main shows. start
 * mounts external storage, turns off one SDK sandbox flag and builds Main. If Main started
 * InitClient, start runs that activity and feeds its result code back to Main. idleUntil pumps the
 * main looper while background threads finish, and texts flattens a view tree into the visible
 * texts that tests compare.
 */
package cn.cyrenia.ckj10026584;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import cn.cyrenia.vertify.base.InitClient;

import static org.robolectric.Shadows.shadowOf;

/** The start: mounts storage, opens Main as the launcher would and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() {
        Main main = start();
        System.out.println("Page:" + texts(main.findViewById(R.id.main_linear_middle)));
        System.out.println("Tabs:" + texts(main.findViewById(R.id.linear_bottom)));
    }

    /** Mounts storage and starts Main, with the host's part: InitClient's result goes back to Main. */
    public static Main start() {
        // This is set before Main is built, so Main sees storage as mounted from its first call.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Robolectric's host has no system context for LocalActivityManager on SDK 35 unless this is off.
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        // Replacing the static FEATURE_FLAGS field makes later reads of this flag return false,
        // while the other flags come from the real implementation that the fake wraps.
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Intent request = shadowOf(main).getNextStartedActivity();
        // getNextStartedActivity takes the start off the queue, so a first start other than
        // InitClient is consumed and ignored here.
        if (request != null && request.getComponent().getClassName().equals(InitClient.class.getName())) {
            Activity init = Robolectric.buildActivity(InitClient.class, request).setup().get();
            // An empty Intent goes back as the data, so Main receives an intent rather than null.
            shadowOf(main).receiveResult(request, shadowOf(init).getResultCode(), new Intent());
        }
        return main;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // 200 rounds of 50 ms give the ten seconds. The condition is checked before each round, so
        // no time passes when it already holds, and on timeout the method returns silently and
        // leaves the caller's assert to fail.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            // The sleep lets background threads post their results before the looper is drained.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            // A hidden TextView adds nothing, and a shown one adds a space and its text; two shown
            // labels A and B give " A B".
            return view.isShown() ? " " + ((TextView) view).getText() : "";
        }
        String texts = "";
        // A view that is neither a TextView nor a ViewGroup gives an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }
}
