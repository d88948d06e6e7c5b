package actions;

import androidx.fragment.app.FragmentManager;

import com.brivalor.lanrivex.fragment.ProfileFragment;
import com.brivalor.lanrivex.listener.InviteListener;
import com.brivalor.lanrivex.presenter.LanriVexPresenter;
import com.brivalor.ui.fragment.ConcertFragment;
import com.brivalor.ui.util.FragmentSwitcher;

import org.jetbrains.annotations.NotNull;

import events.DataChangeListener;

/**
 * Carries out the clicks and member events of the listen-with top page. A DJ or upcoming entry
 * opens the DJ's profile, a play click goes to the presenter with this page's tab, an upcoming
 * concert opens its page, and a member joining redraws the page. The screens open in the given
 * manager, so they replace the whole listen-with screen.
 */
public class ListenWithTopEvents implements InviteListener {
    private final DataChangeListener listener;
    private final FragmentManager fragmentManager;
    private final int tabIndex;
    private final LanriVexPresenter presenter;

    public ListenWithTopEvents(DataChangeListener listener, FragmentManager fragmentManager, int tabIndex, LanriVexPresenter presenter) {
        this.listener = listener;
        this.fragmentManager = fragmentManager;
        this.tabIndex = tabIndex;
        this.presenter = presenter;
    }

    @Override
    public void onInvited(long userId, @NotNull String name) {
        FragmentSwitcher.replaceFragment(fragmentManager, ProfileFragment.newInstance(userId, name, ""));
    }

    /**
     * The presenter decides between joining the DJ's channel and opening the current one.
     */
    @Override
    public void onLeft(long userId) {
        presenter.onPageSelected(tabIndex, userId);
    }

    @Override
    public void onTabChanged(int tabIndex) {
    }

    @Override
    public void onDismiss() {
    }

    /**
     * The upcoming pager reports the concert id of a clicked concert item here.
     */
    public void onPageChanged(int concertId) {
        FragmentSwitcher.replaceFragment(fragmentManager, ConcertFragment.newInstance(concertId));
    }

    public void onJoin() {
        listener.onDataChanged();
    }

    public void onItemClick(long userId, String name) {
        onInvited(userId, name);
    }
}
