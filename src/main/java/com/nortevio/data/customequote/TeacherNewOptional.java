/*
 * An ActiveAndroid row in table "teacher_new_optional" pairing a stock code with a type string; it
 * has the same shape as the old table but is stored separately.
 */
package com.nortevio.data.customequote;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "teacher_new_optional")
public class TeacherNewOptional extends Model {
    @Column(name = "stock_code")
    public String stockCode;
    @Column(name = "type")
    public String type;
}
