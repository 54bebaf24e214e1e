/*
 * Single callback that delivers the system instruction list result to a view.
 */
package com.fenlezo.siye.api;

import com.fenlezo.siye.api.instruction.InstructionListResult;

public interface InstructionListView {
    //系统指示
    void onBaseInstructionListResult(InstructionListResult baseInstruction);
}
