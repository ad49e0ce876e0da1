/*
 * Shows a list of dealers. Each row has an image loaded from the dealer's "DealerImage" URL and a
 * price button that either reads "Active" or shows the chips or coin cost. Sizes come from
 * CommonData.scaleDimensions through computeScale, which writes into the adapter-wide scaledWidth
 * and scaledHeight fields, so each read of those fields must follow the computeScale call whose
 * result it needs. Sizing is done once per holder in its constructor. onBindViewHolder only sets
 * content, background and the back button's DealerBackListener for inactive dealers.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class DealerAdapter extends RecyclerView.Adapter<DealerAdapter.DealerViewHolder>
{
    private JSONArray dealers;
    private Context context;
    private CommonData scaler;

    /**
     * The parameter is named messages but holds the dealer array; it is kept by reference.
     */
    public DealerAdapter( Context context, JSONArray messages )
    {
        this.dealers = messages;
        this.context = context;
        scaler = CommonData.getInstance( context );
    }

    @Override
    public void onBindViewHolder( @NonNull DealerViewHolder holder, int position )
    {
        try
        {
            JSONObject dealer = dealers.getJSONObject( position );
            String dealerImg = scaler.getFullUrl( dealer.getString( "DealerImage" ) );
            // Both amounts are read even though only one is shown, so a missing key in either ends
            // the bind in the catch below.
            long price = dealer.getLong( "DealerChips" );
            long coin = dealer.getLong( "DealerCoins" );

            DownloadImageHelper.displayImageWithDelay( dealerImg, holder.dealerImage, 0, 0, null );

            // Sets scaledWidth and scaledHeight for the 33 by 33 icon that loadScaledDrawable uses
            // below; it must run before those calls.
            computeScale( 33, 33 );
            // Active dealers get no price icon, the selected background and a null listener. The
            // null listener clears any DealerBackListener left on this reused holder by an
            // inactive dealer it showed before.
            if ( dealer.getInt( "active" ) == 1 )
            {
                //Set Active dealer
                holder.priceButton.setCompoundDrawables( null, null, null, null );
                holder.priceButton.setText( "Active" );
                holder.backButton.setOnClickListener( null );
                holder.backButton.setBackgroundResource(R.drawable.dealer_bg_selected);
            }
            else
            {
                holder.backButton.setBackgroundResource(R.drawable.dealer_selector);

                // Chips take precedence. A dealer with DealerChips 0 and DealerCoins 5000 falls to
                // the coin branch and shows the compact form of 5000 beside the coin icon. A
                // positive chip price shows the chips icon whatever the coin value.
                if ( price > 0 )
                {
                    holder.priceButton.setText( NumberFormatUtils.formatCompact( price ) );
                    holder.priceButton.setCompoundDrawables( CommonData.loadScaledDrawable( context, R.drawable.chips_icon, scaledWidth, scaledHeight ), null, null, null );
                }
                else
                {
                    holder.priceButton.setText( NumberFormatUtils.formatCompact( coin ) );
                    holder.priceButton.setCompoundDrawables( CommonData.loadScaledDrawable( context, R.drawable.icn_coin, scaledWidth, scaledHeight ), null, null, null );
                }

                holder.priceButton.setClickable( false );
                holder.backButton.setOnClickListener( new DealerBackListener( this, dealer ) );
            }
        }
        catch ( Exception ex )
        {
            Logger.logException( "ChatBoxAdapter", "onBindViewHolder", ex );
        }
    }

    @NonNull
    @Override
    public DealerViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType )
    {
        View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.dealer_item, parent, false );
        return new DealerViewHolder( view );
    }

    @Override
    public int getItemCount()
    {
        return dealers.length();
    }

    class DealerViewHolder extends RecyclerView.ViewHolder
    {
        ConstraintLayout mainLayout;
        Button priceButton;
        ImageView dealerImage;
        Button backButton;
        ConstraintLayout.LayoutParams layoutParams;


        public DealerViewHolder( View view )
        {
            super( view );

            mainLayout = view.findViewById( R.id.clDealerItemMain );
            priceButton = view.findViewById( R.id.btnDealerPrice );
            dealerImage = view.findViewById( R.id.ivDealerImg );
            backButton = view.findViewById( R.id.btnDealerBack );

            // A scaled 10-unit margin above and below separates consecutive rows.
            int margin = scaler.scaleByWidth( 10 );
            layoutParams = (ConstraintLayout.LayoutParams)mainLayout.getLayoutParams();
            layoutParams.setMargins( 0, margin, 0, margin );

            computeScale( 344, 208 );
            // Kept in a local because the following computeScale calls overwrite scaledHeight; the
            // price button's top margin is derived from it further down.
            int normalLayoutHeight = scaledHeight;

            layoutParams = (ConstraintLayout.LayoutParams)backButton.getLayoutParams();
            layoutParams.width = scaledWidth;
            layoutParams.height = scaledHeight;

            computeScale( 320, 208 );
            layoutParams = (ConstraintLayout.LayoutParams)dealerImage.getLayoutParams();
            layoutParams.width = scaledWidth;
            layoutParams.height = scaledHeight;
            layoutParams.bottomMargin = scaler.scaleByWidth( 9 );


            computeScale( 180, 42 );
            layoutParams = (ConstraintLayout.LayoutParams)priceButton.getLayoutParams();
            layoutParams.width = scaledWidth;
            layoutParams.height = scaledHeight;
            // Places the price button near the bottom of the back button. For example, if the 344
            // by 208 size scaled to a height of 416 and scaleByWidth(17) returned 34, the margin
            // is 382.
            layoutParams.topMargin = normalLayoutHeight - scaler.scaleByWidth( 17 );
            priceButton.setPadding( scaler.scaleByWidth( 5 ), 0, scaler.scaleByWidth( 5 ), scaler.scaleByWidth( 5 ) );

            computeScale( 33, 33 );
            // Sets a default coin icon that onBindViewHolder replaces or removes for each dealer.
            priceButton.setCompoundDrawables( CommonData.loadScaledDrawable( context, R.drawable.icn_coin, scaledWidth, scaledHeight ), null, null, null );
            scaler.applyButtonStyle( priceButton, 15 );
        }
    }

    int[] scaledSize = new int[2];
    /**
     * Results go into shared fields rather than being returned, so holder construction and binding
     * overwrite each other's values and each caller must read them straight after its own call.
     */
    public void computeScale( int width, int height )
    {
        scaledSize = scaler.scaleDimensions( width, height );
        scaledWidth = scaledSize[0];
        scaledHeight = scaledSize[1];
    }

    int scaledWidth, scaledHeight;
}
