/*
 * Shows one page of the app tour: the drawable resource id held in content is used as the image
 * background and picks the matching title and introduction strings. The id comes from the
 * one-argument constructor and is written to the saved state under KEY_CONTENT. onCreate restores
 * it after the framework recreates the fragment through the no-argument constructor. In portrait,
 * the image is resized to nearly the screen width and pinned to the bottom.
 */
package com.brivalor.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivalor.ui.customUI.BrivaLorFragment;
import com.tortenia.brivalor.android.R;

public class AppTourFragment extends BrivaLorFragment {	
	
	private static final String KEY_CONTENT = "AppTourFragment:Content";
	private int content = 0;
	
	/**
	 * Required so the framework can recreate the fragment; content stays 0 until onCreate restores
	 * it from saved state.
	 */
	public AppTourFragment() {
		
	}
	
	public AppTourFragment(int resourceId) {		
		content = resourceId;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	if((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT))
    		content = savedInstanceState.getInt(KEY_CONTENT);
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTENT, content);
    }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	   View view = inflater.inflate(R.layout.fragment_apptour, null);
	   initView(view);
	   
	   getKKActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
	   
	   ImageView viewApptourImage = (ImageView) view.findViewById(R.id.view_apptour_image);
	   TextView labelTitle = (TextView) view.findViewById(R.id.label_title);
	   TextView labelIntroduce = (TextView) view.findViewById(R.id.label_introduce);
	   
	   // With content 0 (never set and not restored), passing 0 removes the background.
	   viewApptourImage.setBackgroundResource(content);
	   
	   // An id matching no case leaves both labels with whatever text the layout defines.
	   switch(content) {
	   case R.drawable.image_apptour_online:
		   labelTitle.setText(R.string.online_title);
		   labelIntroduce.setText(R.string.online_introduce);
		   break;
	   case R.drawable.image_apptour_search:
		   labelTitle.setText(R.string.search_title);
		   labelIntroduce.setText(R.string.search_introduce);
		   break;
	   case R.drawable.image_apptour_library:
		   labelTitle.setText(R.string.library_title);
		   labelIntroduce.setText(R.string.library_introduce);
		   break;
	   case R.drawable.image_apptour_follow:
		   labelTitle.setText(R.string.follow_title);
		   labelIntroduce.setText(R.string.follow_introduce);
		   break;
	   }
	   
	   if(getKKActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
		   // Width is the screen width minus 8 pixels and height is 1.2 times that, truncated. For
		   // example, 720 gives 712 by 854.
		   int width = getKKActivity().getResources().getDisplayMetrics().widthPixels - 8;					    
		   int height = (int) (width * 1.2);

	       viewApptourImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		   RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(width, height);
		   lParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		   viewApptourImage.setLayoutParams(lParams);		   	           
	   }	   
	   
	   return view;
   }
}
