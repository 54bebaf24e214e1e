/*
 * Response wrapper whose obj is a Resume.LiveSign, read and replaced through getObj and setObj.
 */
package com.fenlezo.siye.modules.secretlive.model;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.siye.modules.user.bean.Resume;

public class ResumeResponse extends BaseBean {
  private Resume.LiveSign obj;

  public Resume.LiveSign getObj() {
    return obj;
  }

  public void setObj(Resume.LiveSign obj) {
    this.obj = obj;
  }
}
