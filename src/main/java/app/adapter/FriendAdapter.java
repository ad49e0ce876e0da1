/*
 * Binds a JSONArray of users to rows whose buttons depend on listType and viewMode. listType 1
 * rows read "sName"/"sProfile" and show accept and reject buttons. Other rows read "un"/"pp":
 * listType 2 shows a single invite button, and any other type shows join and remove buttons when
 * viewMode is 1, or else an unblock button. Each button's listener records the friend id in
 * selectedIds and forwards the row's JSON through EditFriends.callback. selectedIds and lock()
 * only change a row the next time it is bound.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.FriendViewHolder>
{
    private JSONArray friends = new JSONArray();
    /**
     * Ids of friends whose buttons were tapped. Listeners append to it without a duplicate check,
     * and only the listType 2 branch of onBindViewHolder reads it.
     */
    ArrayList<String> selectedIds = new ArrayList<String>();
    private Context context;
    private int viewMode = 1;
    private int listType = -1;
    CommonData scaler;
    /**
     * Set only by lock() and never reset in this class; once it is set, every listType 2 row binds
     * in the disabled discard state.
     */
    private boolean locked = false;

    public void lock()
    {
        locked = true;
    }

    /**
     * friends is kept by reference. listType and viewMode choose the row layout in
     * onBindViewHolder, and listType also chooses the manage button's starting background in the
     * holder constructor.
     */
    public FriendAdapter( Context context, int listType, int viewMode, JSONArray friends )
    {
        this.context = context;
        this.scaler = CommonData.getInstance( context );
        this.friends = friends;
        this.listType = listType;
        this.viewMode = viewMode;
    }

    @Override
    public void onBindViewHolder(@NonNull FriendViewHolder holder, int position)
    {
        try
        {
            JSONObject onuData = friends.getJSONObject( position );
            String userName = null;
            String url = null;

            // A missing key here, or any getString/getJSONObject below, throws and ends this row's
            // bind in the catch.
            if( listType == 1 )
            {
                userName = onuData.getString("sName");
                url = onuData.getString("sProfile");
            }
            else
            {
                userName = onuData.getString("un");
                url = onuData.getString("pp");
            }

            url = scaler.getFullUrl( url );
            DownloadImageHelper.displayImageWithDelay( url, holder.avatarView, R.drawable.sithere, 1000, null );
            holder.nameView.setText( userName );

            String friendId = onuData.getString("_id");

            if( listType == 2 )
            {
                holder.manageButton.setVisibility(View.VISIBLE);
                holder.twoButtonHolder.setVisibility(View.GONE);

                // A tapped or locked row gets the discard background, text 21 from profileData and
                // no listener. For example, after InviteClickListener adds a row's id, the next
                // bind of that row takes this branch and no second invite can be sent from it.
                if( locked || selectedIds.contains( friendId ) )
                {
                    holder.manageButton.setBackgroundResource(R.drawable.tut_btn_discard);
                    LocalizedStrings.setButtonText( holder.manageButton, LocalizedStrings.profileData, 21 );

                    holder.manageButton.setOnClickListener( null );
                }
                else
                {
                    holder.manageButton.setBackgroundResource(R.drawable.edit_friend_remove_selector);
                    LocalizedStrings.setButtonText( holder.manageButton, LocalizedStrings.profileData, 22 );

                    holder.manageButton.setOnClickListener( new InviteClickListener(this, friendId, onuData));
                }
            }
            else if ( listType == 1 )
            {
                // INVISIBLE keeps the manage button's space in the layout, unlike the GONE used in
                // the listType 2 branch.
                holder.manageButton.setVisibility(View.INVISIBLE);
                holder.twoButtonHolder.setVisibility(View.VISIBLE);

                holder.acceptButton.setOnClickListener( new AcceptPlayClickListener(this, friendId, onuData));
                holder.rejectButton.setOnClickListener( new RejectPlayClickListener(this, friendId, onuData));
            }
            else
            {
                if( viewMode == 1 )
                {
                    holder.manageButton.setVisibility(View.INVISIBLE);
                    holder.twoButtonHolder.setVisibility(View.VISIBLE);

                    // Re-enabled on every bind because the else branch below disables it and
                    // holders are reused across rows.
                    holder.acceptButton.setEnabled(true);
                    LocalizedStrings.setButtonText(holder.acceptButton, LocalizedStrings.dealScreenData, 3);
                    LocalizedStrings.setButtonText(holder.rejectButton, LocalizedStrings.profileData, 23);

                    JSONObject pFlags = onuData.getJSONObject("flags");

                    // Join is offered only when flags._io equals 1 and tbid is a non-empty string;
                    // with _io 0, or with an empty tbid, the accept button is disabled and has no
                    // listener.
                    if( pFlags.getInt( "_io" ) == 1 && !onuData.getString("tbid").equals( "" ) )
                    {
                        holder.acceptButton.setBackgroundResource( R.drawable.edit_friend_add_selector );
                        holder.acceptButton.setOnClickListener( new JoinTableClickListener(this, friendId, onuData));
                    }
                    else
                    {
                        holder.acceptButton.setOnClickListener( null );
                        holder.acceptButton.setEnabled(false);
                        holder.acceptButton.setBackgroundResource(R.drawable.btn_selected_disable);
                    }

                    holder.rejectButton.setOnClickListener( new RemoveFriendClickListener(this, friendId, onuData));
                }
                else
                {
                    // Any viewMode other than 1 shows only the unblock button.
                    holder.manageButton.setVisibility(View.VISIBLE);
                    holder.twoButtonHolder.setVisibility(View.GONE);

                    holder.manageButton.setBackgroundResource(R.drawable.edit_friend_add_selector);
                    LocalizedStrings.setButtonText( holder.manageButton, LocalizedStrings.profileData, 11 );

                    holder.manageButton.setOnClickListener( new UnblockFriendClickListener(this, friendId, onuData));
                }
            }
        }
        catch( Exception ex )
        {
            Logger.logException( "HelpRulesAdapter", "onBindViewHolder", ex );
        }
    }

    @NonNull
    @Override
    public FriendAdapter.FriendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_edit_friend, parent, false );
        return new FriendViewHolder(view);
    }

    /**
     * Only swaps the reference; it does not notify the RecyclerView itself.
     */
    public void setFriends( JSONArray friends )
    {
        this.friends = friends;
    }

    @Override
    public int getItemCount()
    {
        return friends.length();
    }

    class FriendViewHolder extends RecyclerView.ViewHolder
    {
        public ConstraintLayout.LayoutParams layoutParams;
        public Button manageButton;
        public TextView nameView;
        public ImageView avatarView, backView, itemHolder;
        public ConstraintLayout twoButtonHolder;
        public Button acceptButton, rejectButton;

        public FriendViewHolder(View itemView)
        {
            super(itemView);

            manageButton = itemView.findViewById( R.id.btnManageFriend );
            nameView = itemView.findViewById( R.id.tvUserName );
            avatarView = itemView.findViewById( R.id.ivUserImg );
            backView = itemView.findViewById( R.id.ivUserBack );
            itemHolder = itemView.findViewById( R.id.clItemHolder );
            twoButtonHolder = itemView.findViewById( R.id.clTwoButtonHolder );
            acceptButton = itemView.findViewById( R.id.btnAccept );
            rejectButton = itemView.findViewById( R.id.btnReject );


            // Holder sizing runs once per created view; the 110 by 110 result sizes the avatar
            // back and also drives the item holder height below.
            computeScale( 110, 110 );
            layoutParams = (ConstraintLayout.LayoutParams)backView.getLayoutParams();
            layoutParams.width = scaledWidth;
            layoutParams.height = scaledHeight;

            int margin = scaler.scaleByWidth( 10 );
            layoutParams = (ConstraintLayout.LayoutParams)itemHolder.getLayoutParams();
            // scaledHeight still holds the 110 by 110 result here, so the item holder is 10 scaled
            // units shorter than the avatar back; moving the computeScale(211, 70) call above this
            // line would change that.
            layoutParams.height = scaledHeight - scaler.scaleByWidth( 10 );
            layoutParams.setMargins( margin, margin, margin, margin );


            margin = scaler.scaleByWidth( 9 );
            layoutParams = (ConstraintLayout.LayoutParams)avatarView.getLayoutParams();
            layoutParams.setMargins( margin, margin, margin, margin );

            // One 211 by 70 size is shared by the manage, accept and reject buttons.
            computeScale( 211, 70 );
            layoutParams = (ConstraintLayout.LayoutParams)manageButton.getLayoutParams();
            layoutParams.width = scaledWidth;
            layoutParams.height = scaledHeight;

            layoutParams = (ConstraintLayout.LayoutParams)acceptButton.getLayoutParams();
            layoutParams.width = scaledWidth;
            layoutParams.height = scaledHeight;

            layoutParams = (ConstraintLayout.LayoutParams)rejectButton.getLayoutParams();
            layoutParams.width = scaledWidth;
            layoutParams.height = scaledHeight;
            layoutParams.leftMargin = scaler.scaleByWidth( 10 );

            int padding = scaler.scaleByWidth( 7 );
            manageButton.setPadding( 0, 0, 0, padding );
            acceptButton.setPadding( 0, 0, 0, padding );
            rejectButton.setPadding( 0, 0, 0, padding );

            scaler.applyTextStyle( nameView, 20 );
            scaler.applyButtonStyle( manageButton, 20 );
            scaler.applyButtonStyle( acceptButton, 20 );
            scaler.applyButtonStyle( rejectButton, 20 );

            // Uses the adapter's listType, so all holders of one adapter start with the same
            // background, which onBindViewHolder may replace for each row.
            if(listType == 2){
                manageButton.setBackgroundResource( R.drawable.edit_friend_remove_selector );
            }else{
                manageButton.setBackgroundResource( R.drawable.edit_friend_add_selector );
            }
        }
    }

    int[] scaledSize = new int[2];
    /**
     * Writes its results into scaledWidth and scaledHeight instead of returning them, so readers
     * must use them before the next call overwrites them.
     */
    public void computeScale( int width, int height )
    {
        scaledSize = scaler.scaleDimensions( width, height );
        scaledWidth = scaledSize[0];
        scaledHeight = scaledSize[1];
    }

    int scaledWidth, scaledHeight;
}
