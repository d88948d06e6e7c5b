/*
 * A send control for a chat input: it draws a text or image child and, on tap, sends the bound
 * EditText's text through KKApp.channelController. bind must be called before the view is attached
 * or tapped, because every path touches the input field. A tap either sends at once or first runs
 * a NicknameApi request whose result decides between sending and opening the nickname dialog.
 * Events from channelController, registered while attached, re-enable the input or, when the
 * countdown is on, start a countdown that blocks sending until it ends.
 */
package com.brivalor.ui.customUI;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.brivalor.api.implementation.follow.NicknameApi;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.LanriVexSession;
import com.brivalor.service.object.UserInfo;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.fragment.ModifyNicknameDialogFragment;
import com.brivalor.ui.util.DimensionUtils;
import com.tortenia.brivalor.android.AppResources;

import org.koin.java.KoinJavaComponent;

import app.api.ApiCallbacks.ErrorCallback;
import app.api.ApiCallbacks.SuccessCallback;
import app.playback.listener.AppEventAdapter;

public class ChatSenderButton extends FrameLayout {
    /**
     * Values of the asType XML attribute; any other value, or no value, gives the text form.
     */
    private final int imageType = 0x01;
    private final int textType = 0x02;
    private AppCompatImageView imageView;
    private AppCompatTextView textView;
    private EditText inputField;
    /**
     * One reused object: sendMessage writes its statusText before each send, setSender fills its
     * host user, and clear and onLogout reset it.
     */
    private LanriVexSession message = new LanriVexSession();
    private SendListener sendListener;
    /**
     * The last NicknameApi request, kept so a new tap can cancel it before starting another.
     */
    private NicknameApi request;
    private Handler handler = new Handler();
    private boolean countdownEnabled = false;
    /**
     * countdown equal to maxCountdown means idle; values 1 to 4 mean a countdown is running and
     * sending is refused.
     */
    private final int maxCountdown = 5;
    private int countdown = maxCountdown;
    private final UserInfo user = KoinJavaComponent.get(UserInfo.class);

    private AppEventAdapter sessionListener = new AppEventAdapter() {
        @Override
        public void onLoginSuccess() {
            inputField.setEnabled(true);
            inputField.setHint("");
            inputField.setText(message.statusText);
            Selection.setSelection(inputField.getText(), message.statusText.length());
        }

        @Override
        public void onLogout() {
            // removeCallbacks before post keeps a single countdown chain even if this fires
            // mid-countdown; the chain then continues from the current count rather than from 5.
            if (countdownEnabled) {
                handler.removeCallbacks(countdownRunnable);
                handler.post(countdownRunnable);
            } else {
                inputField.setEnabled(true);
                inputField.setHint("");
            }
            message.reset();
        }
    };

    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // When isSyncing is true, the nickname check is skipped and the text is sent directly.
            if (user.isSyncing()) {
                sendMessage();
            } else {
                // Cancels the previous request before the reference is replaced by a new one.
                KKApp.apiFacade.cancelAll(request);
                request = new NicknameApi()
                        .setMemberId(user.getExpireTime())
                        .setSuccessListener(new SuccessCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // On success, the result is stored with setAppVersion (null
                                // becomes an empty string) and the message is sent.
                                user.setShuffleEnabled(true);
                                user.setAppVersion(result == null ? "" : result);
                                sendMessage();
                            }
                        })
                        .setErrorListener(new ErrorCallback() {

                            @Override
                            public void onError(int code, String message) {
                                // Only these two codes block sending and open the nickname dialog;
                                // every other error still sends. The cast requires the view's
                                // context to be a BaseActivity.
                                if (code == -110 || code == -109) {
                                    user.setShuffleEnabled(false);
                                    ModifyNicknameDialogFragment.newInstance().show(((BaseActivity) getContext()).getSupportFragmentManager(), "modify_nickname_dialog");
                                } else {
                                    sendMessage();
                                }
                            }
                        })
                        .startWithUser(this);
            }
        }
    };

    public ChatSenderButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs,
                AppResources.StyleableIds.ChatSenderButton);

        // Falls back to textType (2) when the attribute is absent.
        int button_type = a.getInt(AppResources.StyleableIds.ChatSenderButton_asType, textType);

        switch (button_type) {
            case imageType:
                // The same attrs go to the child, so XML attributes such as text or src apply to
                // it.
                imageView = new AppCompatImageView(context, attrs);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
                addView(imageView);
                break;
            default:
                textView = new AppCompatTextView(context, attrs);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
                // 28dp of horizontal padding on each side, converted to pixels.
                textView.setPadding(DimensionUtils.dpToPxInt(28), 0, DimensionUtils.dpToPxInt(28), 0);
                addView(textView);
                break;
        }

        // A TypedArray must be recycled once its values have been read.
        a.recycle();
    }

    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            inputField.setEnabled(false);
            ChatSenderButton.this.setEnabled(false);
            // The hint is the please_wait string with the current count appended, set on each run
            // one second apart.
            inputField.setHint(ChatSenderButton.this.getContext().getResources().getString(ResourceIds.StringIds.please_wait) + countdown);

            countdown--;

            // Trace from 5: runs at 0, 1, 2, 3 and 4 seconds show 5, 4, 3, 2, 1 and leave 4, 3, 2,
            // 1, 0. The fifth run clears the "1" hint at once, re-enables both views and resets
            // the count to 5.
            if (countdown == 0) {
                ChatSenderButton.this.setEnabled(true);
                inputField.setEnabled(true);
                inputField.setHint("");
                countdown = maxCountdown;
                // Nothing is reposted on this branch, so the chain ends here.
                handler.removeCallbacks(countdownRunnable);
            } else {
                handler.postDelayed(countdownRunnable, 1000);
            }
        }
    };

    private void sendMessage() {
        final String content = inputField.getText().toString();
        // Whitespace-only input is ignored without clearing the field or notifying the listener.
        if (content.trim().isEmpty()) {
            return;
        }

        // Mid-countdown (1 to 4) a toast is shown and nothing is sent; the idle value 5 passes.
        if (countdown > 0 && countdown < maxCountdown) {
            Toast.makeText(getContext(), getContext().getResources().getString(ResourceIds.StringIds.please_wait), Toast.LENGTH_SHORT).show();
            return;
        }

        message.statusText = content;
        KKApp.channelController.sendMessage(message);

        inputField.setText("");
        // The field is cleared and shows an uploading hint, which this class changes again only in
        // the session listener or the countdown.
        inputField.setHint(KKApp.getAppContext().getString(ResourceIds.StringIds.progress_uploading));

        if (sendListener != null) {
            sendListener.onSend();
        }
    }

    public interface SendListener {
        void onSend();
    }

    public void clear() {
        message.reset();
    }

    /**
     * Must run before the view is attached or tapped, since the listeners and onDetachedFromWindow
     * use the field.
     */
    public void bind(EditText inputField, SendListener sendListener, boolean countdownEnabled) {
        this.inputField = inputField;
        this.sendListener = sendListener;
        this.countdownEnabled = countdownEnabled;

        this.setOnClickListener(clickListener);
        this.inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true for every editor action and so consumes it; only IME_ACTION_SEND
                // triggers a click, which goes through clickListener like a tap.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    ChatSenderButton.this.performClick();
                }
                return true;
            }
        });
    }

    /**
     * Writes into the shared message object, so the sender applies to every later send.
     */
    public void setSender(long userId, String displayName) {
        message.hostUser.userId = userId;
        message.hostUser.nickname = displayName;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        KKApp.channelController.addEventListener(sessionListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears focus and hides the keyboard, removes the listener added in onAttachedToWindow,
        // and drops any pending countdown step so it can't touch the views after detach.
        inputField.clearFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputField.getWindowToken(), 0);

        KKApp.channelController.removeEventListener(sessionListener);
        handler.removeCallbacks(countdownRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Passes the enabled state to whichever child exists, so the child's disabled look follows the
     * countdown.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (imageView != null) {
            imageView.setEnabled(enabled);
        }

        if (textView != null) {
            textView.setEnabled(enabled);
        }
    }
}
