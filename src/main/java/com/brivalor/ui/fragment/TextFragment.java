/*
 * Shows one block of text chosen by the "text_type" argument. The about text is built locally from
 * the package version, while the terms of use and the privacy policy are fetched through
 * MemberClauseAPI and MemberPrivacyAPI. onCreateView sets the title and, for ABOUT, builds the
 * text and calls finishFetchData at once. onLoadData starts a request only for the two member
 * types, and each listener stores its text before finishing. onLoadUI copies descriptionText into
 * the label.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivalor.library.network.api.MemberClauseAPI;
import com.brivalor.library.network.api.MemberPrivacyAPI;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.ui.customUI.BrivaLorFragment;
import com.brivalor.ui.customUI.KKNowPlayingMenuActivity;
import com.tortenia.brivalor.android.R;

public class TextFragment extends BrivaLorFragment {
    /**
     * Shared by all three text types; each instance fills it from only one source.
     */
    private String descriptionText;

    /**
     * Only the API that matches text_type is created, so either field may stay null.
     */
    private MemberClauseAPI memberClauseAPI;
    private MemberPrivacyAPI memberPrivacyAPI;

    private TextView labelDescription;

    private final KKAPIListener memberClauseAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            descriptionText = memberClauseAPI.getText();

            finishFetchData();
        }
    };
    private final KKAPIListener memberPrivacyAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            descriptionText = memberPrivacyAPI.getText();

            finishFetchData();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text, null);
        initView(view, false, true);

        labelDescription = (TextView) view.findViewById(com.brivalor.library.R.id.label_description);

        // An unrecognised text_type sets no title, and onLoadData starts no request for it.
        switch (getArguments().getInt("text_type")) {
            case TextType.ABOUT:
                getKKActivity().getSupportActionBar().setTitle(getString(R.string.about));
                try{
                    // Fills the about string with "versionName build N", where N is
                    // next_build_number minus 1; for example, 10 gives "build 9". If this throws,
                    // descriptionText stays null.
                    descriptionText = String.format(getString(R.string.about_brivalor),
                            getKKActivity().getPackageManager().getPackageInfo(getKKActivity().getPackageName(), 0).versionName + " build " + (getResources().getInteger(R.integer.next_build_number) - 1));
                }catch (Exception e){

                }
                // ABOUT needs no network step, so fetching is marked finished here whether or not
                // the text was built.
                finishFetchData();
                break;
            case TextType.MEMBER_CLAUSE:
                getKKActivity().getSupportActionBar().setTitle(getString(R.string.brivalor_terms_of_use));
                break;
            case TextType.MEMBER_PRIVACY:
                getKKActivity().getSupportActionBar().setTitle(getString(R.string.privacy_policy));
                break;
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Either API may be null because only the one matching text_type is ever created.
        if(memberClauseAPI != null)
            memberClauseAPI.cancel();
        if(memberPrivacyAPI != null)
            memberPrivacyAPI.cancel();
    }

    @Override
    public void onLoadData() {
        // ABOUT and unknown types start nothing here; ABOUT was already finished in onCreateView.
        if (getArguments().getInt("text_type") == TextType.MEMBER_CLAUSE) {
            startFetchData();
            memberClauseAPI = new MemberClauseAPI(getKKActivity());
            memberClauseAPI.setAPIListener(memberClauseAPIListener);
            memberClauseAPI.start();
        } else if (getArguments().getInt("text_type") == TextType.MEMBER_PRIVACY) {
            startFetchData();
            memberPrivacyAPI = new MemberPrivacyAPI(getKKActivity());
            memberPrivacyAPI.setAPIListener(memberPrivacyAPIListener);
            memberPrivacyAPI.start();
        }
    }

    @Override
    protected void onLoadUI() {
        // If descriptionText is null, TextView.setText shows empty text.
        labelDescription.setText(descriptionText);
        super.onLoadUI();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the now-playing menu item while this text is shown, but only when the host
        // activity supports it.
        if (getKKActivity() instanceof KKNowPlayingMenuActivity)
            ((KKNowPlayingMenuActivity) getKKActivity()).setMenuNowPlayingVisible(false);

        super.onPrepareOptionsMenu(menu);
    }

    /**
     * The values stored under the "text_type" argument and read by onCreateView and onLoadData.
     */
    public static class TextType {
        public static final int ABOUT = 0;
        public static final int MEMBER_CLAUSE = 1;
        public static final int MEMBER_PRIVACY = 2;
    }
}
