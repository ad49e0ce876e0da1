/*
 * Checks under Robolectric that the app's layouts are built into R and inflate: first one layout
 * through its generated id, then every XML file under src/main/res/layout, looked up by name at
 * run time.
 */
package com.ixvinor.rummygamesunnyleone;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    @Test
    public void inflatesAProjectLayoutThroughTheGeneratedR() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.dialog_no_internet, null);
        // Proves that the generated id finds a view of the expected type, not only that inflation
        // ran.
        assertTrue(root.findViewById(R.id.btnSettings) instanceof Button);
    }

    @Test
    public void everyLayoutOfTheAppInflates() {
        Application app = RuntimeEnvironment.getApplication();
        for (File file : new File("src/main/res/layout").listFiles()) {
            // Turns the file name into the resource name, so dialog_no_internet.xml becomes
            // dialog_no_internet.
            String name = file.getName().replace(".xml", "");
            int id = app.getResources().getIdentifier(name, "layout", app.getPackageName());
            // The FrameLayout parent with attachToRoot false lets the root's layout attributes be
            // read; the layout name is the failure message.
            assertTrue(name, LayoutInflater.from(app).inflate(id, new FrameLayout(app), false) != null);
        }
    }
}
