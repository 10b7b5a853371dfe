/*
 * Reply that wraps a list of FamousTeacherOptional entries; only code 1 counts as success.
 */
package com.nortevio.data;

import com.nortevio.data.gp.FamousTeacherOptional;

import java.util.List;

public class FamousTeacherOptionalResult {
    public int code;
    public String message;
    public List<FamousTeacherOptional> data;

    public boolean isSuccess() {
        return code == 1;
    }
}
