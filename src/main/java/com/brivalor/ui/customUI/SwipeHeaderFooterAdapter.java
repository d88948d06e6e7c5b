package com.brivalor.ui.customUI;

import androidx.fragment.app.FragmentActivity;

import com.daimajia.swipe.SwipeLayout;

import java.util.List;

/**
 * Every interface method below forwards unchanged to swipeManager.
 */
public abstract class SwipeHeaderFooterAdapter extends HeaderFooterAdapter implements u.b_2, u.a_2 {

    /**
     * The manager is built with this adapter as its argument.
     */
    protected com.daimajia.swipe.implments.c_2 swipeManager = new com.daimajia.swipe.implments.c_2(this);
    protected boolean swipeEnabled = false;

    public SwipeHeaderFooterAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public void E(SwipeLayout swipeLayout) {
        swipeManager.E(swipeLayout);
    }

    @Override
    public List<Integer> G() {
        return swipeManager.G();
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        // A full refresh makes visible rows bind again with the new flag.
        notifyDataSetChanged();
    }

    @Override
    public List<SwipeLayout> j() {
        return swipeManager.j();
    }

    @Override
    public void m(v.a_2.a_3 mode) {
        swipeManager.m(mode);
    }

    @Override
    public void o(SwipeLayout swipeLayout) {
        swipeManager.o(swipeLayout);
    }

    @Override
    public void q(int position) {
        swipeManager.q(position);
    }

    @Override
    public void t() {
        swipeManager.t();
    }

    @Override
    public void u(int position) {
        swipeManager.u(position);
    }

    @Override
    public boolean w(int position) {
        return swipeManager.w(position);
    }

    @Override
    public v.a_2.a_3 y() {
        return swipeManager.y();
    }
}
