/*
 * Links a PhotoManager to an ItemCallbacks view around a list of PhotoUrl objects owned by the
 * caller. Loaded photos are appended to that list and the whole list is handed to the view. A
 * delete looks up an item by index, asks the model to delete it, and removes it from the list when
 * the model reports the deletion. The view must be set through setView or createView before model
 * callbacks arrive.
 */
package com.brivalor.lanrivex.presenter;

import androidx.annotation.NonNull;

import app.playback.events.ItemCallbacks;
import app.playback.events.NoopItemListener;
import app.media.Msno;
import app.music.info.UserPhotoInfo;

import com.brivalor.lanrivex.model.PhotoManager;
import com.brivalor.service.object.PhotoUrl;

import java.util.List;

/**
 * 負責連接與更新 model 與 view 資料
 */
public class ItemListPresenter implements PhotoManager.PhotoManagerListener {
    private final PhotoManager model;
    private ItemCallbacks view;
    /**
     * Kept by reference, so appends and removals here change the caller's list in place.
     */
    private final List<PhotoUrl> items;

    public ItemListPresenter(PhotoManager model, List<PhotoUrl> items) {

        this.items = items;
        this.model = model;
        this.model.setListener(this);
    }

	/**
     * 顯示服務端回應
     *
     * @param photoInfo 照片集合
     */
    @Override
    public void onPhotoListLoaded(UserPhotoInfo photoInfo) {
        // An empty result goes to onEmpty and leaves the list as it was; otherwise new photos are
        // appended after any already held.
        if (!photoInfo.getPhotos().isEmpty()) {
            items.addAll(photoInfo.getPhotos());
            view.onItemsChanged(items);
        } else {
            view.onEmpty();
        }
    }

    public void setView(ItemCallbacks view) {
        this.view = view;
    }

    public void onItemClicked(int position) {
        view.onSelected(position);

    }

    /**
     * 刪除照片
     *
     * @param userId 用戶Id
     * @param index  照片索引
     */
    public void playItem(long userId, int index) {
        PhotoUrl item = items.get(index);
        // The item stays in the list until the model calls onPhotoDeleted; index must be inside
        // the list's bounds.
        model.requestDeletePhoto(new Msno(userId, ""), item);
    }

    @Override
    public void onPhotoDeleted(@NonNull PhotoUrl item) {
        // remove(Object) drops the first element equal to the reported item.
        items.remove(item);

        view.onFull();
    }

    @Override
    public void onPhotoDeleteCompleted() {
        view.onReset();
    }

    @Override
    public void onPhotoListLoadFailed() {
        view.onDataUpdated();
    }

    /**
     * 產生空的 view 物件
     */
    public void createView() {
        view = new NoopItemListener();
    }

    /**
     * 請求服務端照片集
     */
    public void loadItems(Msno user) {
        // A list that already holds photos is not reloaded, so repeated calls after a successful
        // load send no request.
        if (this.items.isEmpty()) {
           model.requestPhotoList(user, null);
        }
    }

}
