package com.ixvinor.rummygamesunnyleone;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    @Test
    public void inflatesAProjectLayoutThroughTheGeneratedR() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.dialog_no_internet, null);
        assertTrue(root.findViewById(R.id.btnSettings) instanceof Button);
    }
}
