/*
 * Declares image picking, full-size preview and removal operations over LocalMedia lists and URL
 * lists, with preview overloads that take an explicit Context. It also declares an empty view
 * contract and a presenter that takes a list of photo paths.
 */
package com.pro.ywsh.view;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.pro.ywsh.base.BaseContract;

import java.util.List;

public interface PhotoView {

    void chooseImage(List<LocalMedia> medias, int selectType, int maxSize);

    void chooseImage(int selectType);

    void showBigImage(List<String> urls, int position);

    void showBigImage(Context context, List<String> urls, int position);

    void showBigImage(String url);

    void showBigImage(Context context, String url);

    void deletrImage(List<LocalMedia> medias, int pos);

    interface IPhotoView extends BaseContract.BaseView {
    }

    interface IPhotoViewPresenter extends BaseContract.BasePresenter {
        void choosePhoto(List<String> photoList);
    }
}
