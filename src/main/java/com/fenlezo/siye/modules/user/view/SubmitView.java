package com.fenlezo.siye.modules.user.view;

import com.fenlezo.lib.base.BasicView;

public interface SubmitView extends BasicView {
    /**
     * Receives only a code string, unlike CommitView, which also gets a url.
     */
    public void submitSuccess(String code);
}
