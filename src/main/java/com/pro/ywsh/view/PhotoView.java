package com.pro.ywsh.view;

import com.pro.ywsh.base.BaseContract;

import java.util.List;

public interface PhotoView {

    interface IPhotoView extends BaseContract.BaseView {
    }

    interface IPhotoViewPresenter extends BaseContract.BasePresenter {
        void choosePhoto(List<String> photoList);
    }
}
