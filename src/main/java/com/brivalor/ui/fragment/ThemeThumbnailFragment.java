/*
 * Displays a single theme as a dialog: its preview image, title, optional expiry date and an
 * action button. The theme comes from the "themeItem" argument. The button is styled from the
 * theme's sequence value, using the state numbers assigned by ThemeStoreFragment. The caller's
 * click listener must be given through setClickListener before the dialog is created, because it
 * is attached only while the view is built. Tapping the outer container dismisses the dialog.
 */
package com.brivalor.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.PromotionInfo;
import com.brivalor.ui.customUI.BaseDialogFragment;
import com.tortenia.brivalor.android.AppResources;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ThemeThumbnailFragment extends BaseDialogFragment {
    private View.OnClickListener clickListener;
    private TextView nameLabel;
    private TextView expirationLabel;
    private ImageView iconView;
    private TextView downloadButton;
    private PromotionInfo themeItem;

    /**
     * Maps a state number to the button's text, clickability and colours. States 4 and 6 show "in
     * use" and are not clickable, and 7 shows "expired". 1 and 2 share the apply style. 3 only
     * changes text and clickability, keeping whatever background and colour the button had. Values
     * not listed leave the layout's defaults.
     */
    private void applyButtonState(int state, TextView button) {
        switch (state) {
            case 4:
                button.setText(getResources().getString(ResourceIds.StringIds.theme_current_using));
                button.setClickable(false);
                button.setBackgroundResource(AppResources.Drawable2.selector_theme_store_current);
                button.setTextColor(Color.WHITE);
                break;
            case 6:
                button.setText(getResources().getString(ResourceIds.StringIds.theme_current_using));
                button.setClickable(false);
                button.setBackgroundResource(AppResources.Drawable2.selector_theme_store_current_default);
                button.setTextColor(Color.WHITE);
                break;
            case 5:
                button.setText(getResources().getString(ResourceIds.StringIds.theme_default));
                button.setClickable(true);
                button.setBackgroundResource(AppResources.Drawable2.selector_theme_store_default);
                button.setTextColor(AppCompatResources.getColorStateList(requireContext(), AppResources.color.selector_text_white));
                break;
            case 3:
                button.setText(getResources().getString(ResourceIds.StringIds.theme_downloading));
                button.setClickable(false);
                break;
            case 2: // fall through
            case 1:
                button.setText(getResources().getString(ResourceIds.StringIds.theme_apply));
                button.setClickable(true);
                button.setBackgroundResource(AppResources.Drawable2.selector_bg_blue_rounded);
                button.setTextColor(AppCompatResources.getColorStateList(requireContext(), AppResources.color.selector_text_white));
                break;
            case 7:
                button.setText(getResources().getString(ResourceIds.StringIds.theme_expired));
                button.setClickable(false);
                button.setBackgroundResource(AppResources.Drawable2.selector_theme_store_expired);
                button.setTextColor(Color.WHITE);
                break;
            case 8:
                button.setText(getResources().getString(ResourceIds.StringIds.theme_update));
                button.setClickable(true);
                button.setBackgroundResource(AppResources.Drawable2.selector_btn_blue_border_theme);
                button.setTextColor(AppCompatResources.getColorStateList(requireContext(), AppResources.color.selector_background_blue));
                break;
        }
    }

    private View createThumbnailView() {
        // Built for onCreateDialog; the returned view becomes the dialog's whole content.
        View contentView = View.inflate(requireContext(), AppResources.Layout2.fragment_theme_thumbnail, null);
        contentView.findViewById(AppResources.Id.layout_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        nameLabel = (TextView) contentView.findViewById(AppResources.Id.label_name);
        expirationLabel = (TextView) contentView.findViewById(AppResources.Id.label_expiration_date);
        iconView = (ImageView) contentView.findViewById(AppResources.Id.view_icon);
        downloadButton =  (TextView) contentView.findViewById(AppResources.Id.button_download);
        // Takes the listener set at this moment; a later setClickListener call does not reach this
        // button.
        downloadButton.setOnClickListener(clickListener);

        if (getArguments() != null) {
            themeItem = (PromotionInfo) getArguments().getSerializable("themeItem");
        }

        // Requires the "themeItem" argument; without it themeItem stays unset and the next calls
        // cannot proceed.
        applyButtonState(themeItem.sequence, downloadButton);
        nameLabel.setText(themeItem.title);

        // validEnd is in seconds, so it is multiplied by 1000 for Date; a value of 0 or less hides
        // the label instead.
        if (themeItem.validEnd > 0) {
            DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
            expirationLabel.setText(String.format(getResources().getString(ResourceIds.StringIds.theme_expiration),
                df.format(new Date(themeItem.validEnd * 1000L))));
            expirationLabel.setVisibility(View.VISIBLE);
        } else {
            expirationLabel.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(themeItem.previewImageUrl)) {
            // A placeholder shows while the remote preview loads; with no URL the bundled default
            // preview is used.
            GlideImageLoader.forActivity(requireActivity())
                .loadUrl(themeItem.previewImageUrl)
                .build()
                .setPlaceholderResource(requireActivity(), ResourceIds.Drawables.bg_default_image_big)
                .loadInto(iconView);
        } else {
            GlideImageLoader.forActivity(requireActivity()) .loadResource(AppResources.Drawable2.theme_default_preview)
                .build()
                .loadInto(iconView);
        }

        return contentView;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), AppResources.StyleIds.dialogTheme);

        builder.setView(createThumbnailView());

        Dialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A colour value of 0 is fully transparent, so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets a tap outside the window cancel the dialog, in addition to the container click
        // handler.
        getDialog().setCanceledOnTouchOutside(true);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void applyDialogWidth() {
        // Sizes the window to its content in both directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }
}
