/*
 * An ActiveAndroid row in table "teacher_old_optional" pairing a stock code with a type string; it
 * has the same shape as the new table but is stored separately.
 */
package com.nortevio.data.customequote;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "teacher_old_optional")
public class TeacherOldOptional extends Model {
    @Column(name = "stock_code")
    public String stockCode;
    @Column(name = "type")
    public String type;
}
