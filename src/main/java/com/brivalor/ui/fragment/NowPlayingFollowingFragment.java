/*
 * A now-playing screen shown while following another user's playback. It picks one of three
 * layouts and disables the seek bar. While resumed, it listens to the follow-me controller and the
 * player. Each track change redraws the album cover and its mirrored reflection, from cache or by
 * async load. An unfollow closes the screen. The followed user's avatar is drawn as a circle after
 * the avatar URL is known, and if the URL is missing MyBoxUserInfoAPI is queried first.
 */
package com.brivalor.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.listener.FollowMeListener;
import com.brivalor.library.media.BrivaLorMediaPlayerListener;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.network.api.mybox.MyBoxUserInfoAPI;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.image.KKImageListener;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.toolkit.ui.ResizableView;
import com.brivalor.ui.activity.ChatRoomActivity;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.customUI.NowPlayingFragmentBase;
import com.brivalor.library.utils.BitmapUtils;
import com.tortenia.brivalor.android.R;

public class NowPlayingFollowingFragment extends NowPlayingFragmentBase {
	
	private RelativeLayout layoutAlbumCover;
	private ImageView viewAlbumCoverMirror;
	
	private ResizableView viewAlbumCover;

	/**
	 * Closes the hosting activity once following ends, whether through the unfollow button or
	 * another path.
	 */
	private final FollowMeListener followMeListener = new FollowMeListener() {

		@Override
		public void onUnfollowed() {
			getKKActivity().finish();
		}
		
	};
	
	private final BrivaLorMediaPlayerListener mediaPlayerListener = new BrivaLorMediaPlayerListener() {
		
	    @Override
	    public void onTrackInfoUpdated(final Track newTrack) {
	        // Calls KKImageManager.gc before new cover bitmaps are created.
	        KKImageManager.gc();
	        
            // An album id of -1 gets the bundled default cover, with a mirror image built from the
            // same resource.
            if (newTrack.album.id == -1) {
	            
	            viewAlbumCover.setBackgroundResource(R.drawable.icon_default_album_big);
	            viewAlbumCoverMirror.setImageDrawable(new BitmapDrawable(
	                    BitmapUtils.createMirrorBitmap(
	                            BitmapFactory.decodeResource(getKKActivity().getResources(), R.drawable.icon_default_album_big)
	                    )));
	            
	            KKImageManager.autoRecycleViewSourceBitmap(viewAlbumCoverMirror);
	            
	        } else {
	            // Checks the cache for the 300px cover first, so a cached cover is drawn at once
	            // without a network load.
	            Bitmap cache = imageManager.loadCache(BrivaLorAPIBase.getAlbumCoverUrl(newTrack.album.id, 300),
	                    CacheUtils.getAlbumCoverPath(newTrack.album.id, true));
	            
	            // On a cache miss the default cover shows and the mirror is cleared until the
	            // async load delivers a bitmap.
	            if (cache == null) {
	                
	                viewAlbumCover.setBackgroundResource(R.drawable.icon_default_album_big);
	                viewAlbumCoverMirror.setImageBitmap(null);
	                
	                imageManager.loadBitmap(new KKImageListener() {
	                    
	                    @Override
	                    public void onReceiveBitmap(Bitmap bitmap) {
	                        viewAlbumCover.setBackgroundDrawable(new BitmapDrawable(bitmap));
	                        viewAlbumCoverMirror.setImageDrawable(new BitmapDrawable(
	                                BitmapUtils.createMirrorBitmap(bitmap))
	                                );
	                        
	                        // Registers both views' bitmaps with KKImageManager's auto-recycle
	                        // calls once they are set.
	                        KKImageManager.autoRecycleViewBackgroundBitmap(viewAlbumCover);
	                        KKImageManager.autoRecycleViewSourceBitmap(viewAlbumCoverMirror);
	                    }
	                }, BrivaLorAPIBase.getAlbumCoverUrl(newTrack.album.id, 300),
	                        CacheUtils.getAlbumCoverPath(newTrack.album.id, true));
	            } else {
	                viewAlbumCover.setBackgroundDrawable(new BitmapDrawable(cache));
	                viewAlbumCoverMirror.setImageDrawable(new BitmapDrawable(
	                        BitmapUtils.createMirrorBitmap(cache))
	                        );
	                
	                KKImageManager.autoRecycleViewBackgroundBitmap(viewAlbumCover);
	                KKImageManager.autoRecycleViewSourceBitmap(viewAlbumCoverMirror);
	            }
	        }
	    }
	};
	
	/**
	 * Only asks the controller to unfollow; closing the screen is left to
	 * followMeListener.onUnfollowed.
	 */
	private final View.OnClickListener buttonUnfollowClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			BrivaLorService.followMeController.unfollow();
		}
		
	};
	
	/**
	 * Opens the followed user's profile in MainActivity, passing their id and name in the nested
	 * arguments bundle, and finishes this screen.
	 */
	private final View.OnClickListener buttonPeopleIconClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getKKActivity(), MainActivity.class);
            
            Bundle subFragmentArguments = new Bundle();
            subFragmentArguments.putInt("sub_fragment_type", 1);
            subFragmentArguments.putBoolean("browse_people_info", true);
            subFragmentArguments.putInt("msno", BrivaLorService.followMeController.getFollowingId());
            subFragmentArguments.putString("title", BrivaLorService.followMeController.getFollowingName());
            
            intent.putExtra("sub_fragment_type", 2);
            intent.putExtra("sub_fragment_arguments", subFragmentArguments);
            startActivity(intent);
            getKKActivity().finish();
        }
    };
    
	/**
	 * Tapping the cover or its mirror clicks buttonInfo when one exists, then toggles the control
	 * bar.
	 */
	private final View.OnClickListener layoutNowplayingClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			if (buttonInfo != null) {
				buttonInfo.performClick();
			}
			
			toggleControlBar();
				
		}
	};
	
	/**
	 * Both success and failure lead to loadPeopleIcon, which draws nothing if the avatar URL is
	 * still empty.
	 */
	private final KKAPIListener myBoxUserInfoAPIListener = new KKAPIListener() {

        @Override
        public void onAPIComplete() {
            loadPeopleIcon();
        }

        @Override
        public void onAPIError(int errorCode) {
            loadPeopleIcon();
        }
    };
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view;
		
		// forceNormalLayout takes precedence; the small layout is used only when the control bar
		// auto-closes in portrait.
		if (forceNormalLayout) {
			view = inflater.inflate(R.layout.fragment_nowplaying_following_normal, container, false);
		} else if (needAutoCloseControlBar && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			view = inflater.inflate(R.layout.fragment_nowplaying_following_small, container, false);
		} else {
			view = inflater.inflate(R.layout.fragment_nowplaying_following, container, false);
		}
		
		// Assigned before initView, which may bind this listener to the chat button.
		buttonChatClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getKKActivity(), ChatRoomActivity.class);
                intent.putExtra("avatar_url", BrivaLorService.followMeController.getAvatarUrl());
                startActivity(intent); 
            }
        };
		
		initView(view, false, true);
		
		// The API is created here but started only from onResume, when the avatar URL is missing.
		myBoxUserInfoAPI = new MyBoxUserInfoAPI(getKKActivity());
		myBoxUserInfoAPI.setAPIListener( myBoxUserInfoAPIListener );
		
		buttonPeopleIcon.setOnClickListener(buttonPeopleIconClickListener);
				
		layoutAlbumCover = (RelativeLayout) view.findViewById(R.id.layout_album_cover);
		
		viewAlbumCoverMirror = (ImageView) view.findViewById(R.id.view_album_cover_mirror);
		viewAlbumCover = (ResizableView) view.findViewById(R.id.view_album_cover);

		viewAlbumCoverMirror.setOnClickListener(layoutNowplayingClickListener);
		viewAlbumCover.setOnClickListener(layoutNowplayingClickListener);

		Button buttonUnfollow = (Button) view.findViewById(R.id.button_player_unfollow);
		buttonUnfollow.setOnClickListener(buttonUnfollowClickListener);
		
		// Seeking is disabled on this screen.
		seekBar.setEnabled(false);
		
		return view;
	}

    @Override
    public void onCreateOptionsMenu(Menu menuCompat, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_nowplaying_following, menuCompat);
        super.onCreateOptionsMenu(menuCompat, inflater);
    }
	
	@Override
	protected void resetNowPlaying() {
		super.resetNowPlaying();
		getKKActivity().getSupportActionBar().setTitle(getString(R.string.idling));
		
		viewAlbumCover.setBackgroundResource(R.drawable.icon_default_album_big);
		viewAlbumCoverMirror.setImageDrawable(null);

		// Shows the loading spinner in place of the time label while the followed user has a
		// current track with a positive id.
		if (BrivaLorService.followMeController.getCurrentTrack().id > 0) {
			progressLoading.setVisibility(View.VISIBLE);
			labelCurrentTime.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void refreshAlbumLyricsUI() {
		super.refreshAlbumLyricsUI();

		// Hides the cover when lyrics are shown and the layout cannot show both together;
		// INVISIBLE keeps its space in the layout.
		if ( !showBothCoverLyrics && BrivaLorService.preference.isShowingLyrics() ) {
			layoutAlbumCover.setVisibility(View.INVISIBLE);
		} else {
			layoutAlbumCover.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Avatar URL missing means user info is fetched first; otherwise the icon loads straight
		// away.
		if (TextUtils.isEmpty(BrivaLorService.followMeController.getAvatarUrl())) {
            myBoxUserInfoAPI.start( BrivaLorService.followMeController.getFollowingId() );
        } else {
            loadPeopleIcon();
        }
		
		// Attached here and detached in onPause, so track and unfollow events reach this screen
		// only while it is resumed.
		BrivaLorService.followMeController.attachFollowMeListener(followMeListener);
		BrivaLorService.player.attachListener(mediaPlayerListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		BrivaLorService.player.detachListener(mediaPlayerListener);
		BrivaLorService.followMeController.detachFollowMeListener(followMeListener);
	}
	
	private void loadPeopleIcon() {
        if (!TextUtils.isEmpty(BrivaLorService.followMeController.getAvatarUrl())) {
            // Shows a circular placeholder at once and recycles the decoded resource after its
            // circular version is set on the button.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_default_people_small);
            buttonPeopleIcon.setImageBitmap(BitmapUtils.createCircularBitmap(bitmap));
            bitmap.recycle();
            
            // Replaces the placeholder with the downloaded avatar, again cut to a circle; no cache
            // path is given.
            imageManager.loadBitmap(new KKImageListener() {

                @Override
                public void onReceiveBitmap(Bitmap receivedBitmap) {
                    buttonPeopleIcon.setImageBitmap(BitmapUtils.createCircularBitmap(receivedBitmap));
                    KKImageManager.autoRecycleViewSourceBitmap(buttonPeopleIcon);
                    receivedBitmap.recycle();
                }
            }, BrivaLorService.followMeController.getAvatarUrl(), null);
        }
    }

}
