package app.helper.api.listeners;

import android.view.View;

/**
 * Clicks and selections of items in a list of views.
 */
public interface ItemListener {
    void onItemClick(View view, int position);

    void onItemSelected(View view, int[] position);
}
