/*
 * Binds each PlayerInfo to a ranking row with icon, name, score and rank number. getView resets
 * the shared text color and the row background on each bind before the top-three and current-user
 * styling are applied, so a recycled row keeps no earlier styling. For the first three positions,
 * setTopRankingText replaces the number with colored labels and setTopRankLabel sets the badge. A
 * score of -1 hides the score and shows dashes.
 */
package com.brivalor.ui.listview.adapter.tapgame;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.tapgame.PlayerInfo;
import com.brivalor.toolkit.image.KKImageManager;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

/**
 * Lists tap game player rankings, highlighting the top three positions and the current user.
 */
public class RankingListAdapter extends ArrayAdapter<PlayerInfo>
{
	private final Activity activity;

	/**
	 * The same list given to the super constructor, indexed directly by position in getView.
	 */
	private final ArrayList<PlayerInfo> rankings;

	private final KKImageManager imageManager;

	public RankingListAdapter(Activity activity, int textViewResourceId, ArrayList<PlayerInfo> rankings)
	{
		super(activity, textViewResourceId, rankings);
		
		this.activity = activity;
		this.rankings = rankings;
		
		// One image manager per adapter, used to load each player's icon into the icon view's
		// background.
		imageManager = new KKImageManager(activity, Crypto.getBitwiseComplementCipher());
	}

     @Override
     public View getView(int position, View convertView, ViewGroup parent)
     {
         View v = convertView;
         if (v == null)
         {
             LayoutInflater vi = activity.getLayoutInflater();
             v = vi.inflate(R.layout.listview_item_ranking, parent, false);
         }

         // The tag holds the row's PlayerInfo rather than a view holder, so each bind looks up its
         // labels again with findViewById.
         v.setTag(rankings.get(position));

         ImageView playerIconView = (ImageView) v.findViewById(R.id.view_player_icon);
         TextView labelplayerName = (TextView) v.findViewById(R.id.label_player_name);
         TextView labelScore = (TextView) v.findViewById(R.id.label_score);
         TextView labelRanking = (TextView) v.findViewById(R.id.label_ranking);

         labelplayerName.setText(rankings.get(position).name);

         imageManager.updateViewBackground(playerIconView, rankings.get(position).iconUrl, null, R.drawable.icon_default_people_small);

         // Resets to the default color first, because a recycled row may still carry a top-three
         // color.
         setTextColor(Color.parseColor("#5F6062"), labelRanking, labelplayerName, labelScore);

         // A score of -1 marks a player with no score: the score label is hidden and the rank
         // shows dashes.
         if (rankings.get(position).score != -1)
         {
             labelScore.setVisibility(View.VISIBLE);
             labelScore.setText(String.valueOf(rankings.get(position).score));
         	 // Rank numbers are one-based: position 4 shows "5".
         	 labelRanking.setText("" + (position + 1));
         }
         else
         {
             labelRanking.setText("----");
             labelScore.setVisibility(View.GONE);
         }

         // For the top three, the rank text is cleared even when it was just set to dashes, and
         // the badge drawn later takes its place.
         if (position < 3)
         	setTopRankingText(position, labelRanking, labelplayerName, labelScore);
         else
        	 labelRanking.setBackgroundDrawable(null);

         // Compares msno with ==, and the row turns grey only for the signed-in user.
         if (BrivaLorService.user.msno == rankings.get(position).msno)
             v.setBackgroundColor(Color.parseColor("#e4e4e4"));
         else
             v.setBackgroundColor(Color.parseColor("#FFFFFF"));

         // Runs for every position after the branch above. Positions 3 and up get resource 0,
         // which leaves the rank label with no background.
         setTopRankLabel(position, labelRanking);
         return v;
    }

    /**
     * Applies the same text color to the ranking, player name and score labels.
     */
    private void setTextColor(int color, TextView labelRanking, TextView labelplayerName, TextView labelScore)
    {
        labelRanking.setTextColor(color);
    	labelplayerName.setTextColor(color);
    	labelScore.setTextColor(color);
    }

    /**
     * Clears the ranking text and colors the labels of the top three (zero-based) positions.
     */
    private void setTopRankingText(int position, TextView labelRanking, TextView labelplayerName, TextView labelScore)
    {

    	labelRanking.setText("");
    	
    	// The placeholder -1 stays only if a position outside 0 to 2 is passed; getView calls this
    	// method only for positions below 3.
    	int color = -1;
    	
        switch (position)
        {
        case 0:
        	color = Color.parseColor("#ee2b74");
        	break;
        case 1:
        	color = Color.parseColor("#fbb040");
        	break;
        case 2:
        	color = Color.parseColor("#00aed8");
        	break;
        }
        
        setTextColor(color, labelRanking, labelplayerName, labelScore);
    }

    /**
     * Sets the rank badge for the top three (zero-based) positions; other positions get no background.
     */
    private void setTopRankLabel(int position, TextView labelRanking)
    {
    	int background = 0;
        switch (position)
        {
        case 0:
            background = R.drawable.icon_tapgame_rank_top_1;
        	break;
        case 1:
        	background = R.drawable.icon_tapgame_rank_top_2;
        	break;
        case 2:
        	background = R.drawable.icon_tapgame_rank_top_3;
        	break;
        }
        labelRanking.setBackgroundResource(background);
    }
}
