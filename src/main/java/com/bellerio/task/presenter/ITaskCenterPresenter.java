package com.bellerio.task.presenter;

import com.bellerio.home.base.IBasePresenter;

/**
 * Presenter of the task center screen; the two calls load its data.
 */
public interface ITaskCenterPresenter extends IBasePresenter {

    void fetchNormalTask();

    void fetchTaskCenterData();
}
