package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArtWinnerAdapter extends RecyclerView.Adapter<ArtWinnerAdapter.ArtWinnerHolder> {

    // JSON Array which contains the list of elements
    private JSONArray items;

    // Width and the height of each item
    private int itemWidth, itemHeight, itemSize[] = new int[2];

    // Context for the Activity of fragment
    private Context context;

    // Screen scale factor calculator
    private CommonData screenScaler;

    /**
     * Constructor for initializing the data members
     *
     * @param context  Context for the current environment
     * @param elements JSONArray containing data to be bind to the elements in list
     */
    public ArtWinnerAdapter(Context context, JSONArray elements) {
        this.context = context;
        this.screenScaler = CommonData.getInstance(context);
        // This goes through setItems so that items is never null, even if elements is null.
        setItems(elements);
    }

    /**
     * Binding the data with each element in the list
     */
    @Override
    public void onBindViewHolder(ArtWinnerHolder holder, int position) {
        try {
            JSONObject data = items.getJSONObject(position);
            holder.artName.setText(data.getString("un"));
            // R.drawable.otherprofilebg7 is passed as the third argument, where the winner list
            // passes 0.
            DownloadImageHelper.displayImageWithDelay(
                    screenScaler.getFullUrl(data.getString("pp")),
                    holder.artImage,
                    R.drawable.otherprofilebg7,
                    1000, null);
        } catch (Exception e) {
            // The exception is logged and the row keeps its previous contents.
            Logger.logException("ArtWinnerItem", "onBindViewHolder", e);
        }
    }

    /**
     * Initializing the view holder for each element for List
     */
    @Override
    public ArtWinnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ArtWinnerHolder holder = new ArtWinnerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.art_winner_item, parent, false));
        return holder;
    }

    /**
     * Builds a new array for items instead of keeping rItems, so adding to or removing from rItems
     * later does not change this list. The entries themselves are shared. A null rItems leaves
     * items empty. If reading an entry throws, items keeps the entries copied before it.
     */
    public void setItems(JSONArray rItems) {
        try {
            items = new JSONArray();

            for (int i = 0; i < rItems.length(); i++) {
                if (rItems.get((i)) != null) {
                    items.put(rItems.get((i)));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Get the number of data items available in the list
     */
    @Override
    public int getItemCount() {
        // This is never null, because setItems assigns a new array before anything that can throw.
        return items.length();
    }

    /**
     * Scale the given item size and store the resulting width and height
     *
     * @param width  Width value of an item
     * @param height Height value of an item.
     */
    public void updateItemSize(int width, int height) {
        itemSize = screenScaler.scaleDimensions(width, height);
        itemWidth = itemSize[0];
        itemHeight = itemSize[1];
    }

    /**
     * Inner class to initialize and hold the views for each item
     */
    public class ArtWinnerHolder extends RecyclerView.ViewHolder {
        private ImageView backView;
        public ImageView artImage;
        public TextView artName;

        private ConstraintLayout.LayoutParams layoutParams;

        public ArtWinnerHolder(View parent) {
            super(parent);
            backView = parent.findViewById(R.id.ivWIBack);
            artImage = parent.findViewById(R.id.ivWI);
            artName = parent.findViewById(R.id.tvWi);

            // The back view gets a scaled height of 95 and a scaled 10 margin above and below. Its
            // width comes from the layout.
            int margin = screenScaler.scaleByWidth(10);

            layoutParams = (ConstraintLayout.LayoutParams) backView.getLayoutParams();
            layoutParams.height = screenScaler.scaleByWidth(95);
            layoutParams.setMargins(0, margin, 0, margin);

            // itemWidth and itemHeight are read right after this call, because updateItemSize
            // overwrites them.
            updateItemSize(80, 80);
            layoutParams = (ConstraintLayout.LayoutParams) artImage.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;

            screenScaler.applyTextStyle(artName, 18);
        }
    }
}
