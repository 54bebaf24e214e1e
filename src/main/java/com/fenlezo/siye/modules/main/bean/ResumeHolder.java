/*
 * Wraps a single Resume so it can be passed as one object, with the reference replaceable through
 * setResume.
 */
package com.fenlezo.siye.modules.main.bean;

import com.fenlezo.siye.modules.user.bean.Resume;

public class ResumeHolder {
    private Resume resume;

    public ResumeHolder(Resume resume) {
        this.resume = resume;
    }

    public Resume getResume() {
        return resume;
    }

    public void setResume(Resume resume) {
        this.resume = resume;
    }
}
