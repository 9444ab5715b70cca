/*
 * Drives one cold start and reports it. The start launches the splash, waits in two stages for the
 * bootstrap and for the splash to finish, and reports the splash. Then it builds the screen the
 * splash started from that same intent and prints its title, tab labels and laid-out row titles.
 */
package com.lorlevik.tengugo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.lorlevik.tengugo.bootstrap.Bootstrap;
import com.lorlevik.tengugo.view.RootActivity;
import com.lorlevik.tengugo.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, run on the Robolectric device (mvn -q test -Dtest=AppStart): the launcher
 * screen, then the root screen it opens, printing what each shows and saving a screenshot of each
 * under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Refused before the splash is built, so any bind made during start-up already meets the
        // refusal.
        Device.refuseAdIdentifierBind();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // First stage: the bootstrap has ended either way, with a non-empty errorMessage marking
        // failure.
        Device.waitFor(() -> Bootstrap.bootstrapSuccess || !Bootstrap.errorMessage.isEmpty());
        // Second stage: after success it waits for the splash to finish itself. After failure it
        // stops waiting at once.
        Device.waitFor(() -> splash.isFinishing() || !Bootstrap.bootstrapSuccess);
        TextView message = splash.findViewById(R.id.txtMessage);
        System.out.println("== Splash\n" + message.getText());
        System.out.println("screenshot: " + Device.screenshot(splash, "start-splash"));

        Intent next = shadowOf(splash).getNextStartedActivity();
        // If the splash started no screen, the run ends after reporting the splash.
        if (next == null) {
            return;
        }
        // The root screen is built from the very intent the splash sent, so its extras reach the
        // new screen.
        AppCompatActivity root = Robolectric.buildActivity(RootActivity.class, next).setup().get();
        // The list can be absent at first, hence the null check. More than two rows must be laid
        // out as children before printing.
        Device.waitFor(() -> root.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) root.findViewById(R.id.recycler_view)).getChildCount() > 2);
        RecyclerView rows = root.findViewById(R.id.recycler_view);
        System.out.println("== Root: " + root.getSupportActionBar().getTitle());
        TabLayout tabs = root.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab " + (i + 1) + ": " + tabs.getTabAt(i).getText());
        }
        // Only attached children are printed, that is the rows laid out on screen, not every item
        // of the adapter.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.txtTitle);
            System.out.println("row: " + title.getText());
        }
        System.out.println("screenshot: " + Device.screenshot(root, "start-root"));
    }
}
