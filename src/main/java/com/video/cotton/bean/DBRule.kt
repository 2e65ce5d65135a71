/*
 * ObjectBox entity holding one site rule, which is also passed between Android components as a
 * Parcelable. Constructor fields are written to and read from the parcel in one fixed order. The
 * three ToOne relations and the three transient rule objects live in the class body and never
 * travel through the parcel.
 */
package com.video.cotton.bean

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToOne

@Entity
data class DBRule(
    @Id
    var id: Long = 0,
    val author_rule: String = "",
    val charset: String = "",
    val description_rule: String = "",

    val host:String = "",
    val detailPrefix: String = "",// url前缀（拼接用）
    val isReferer: Boolean = false,//是否添加来源页
    val page_rule: String = "",
    val name_rule: String = "",
    val pic_rule: String = "",
    val imgPrefix: String = "",// 图片前缀（拼接用）
    val linkPrefix: String = "",// 视频连接前缀（拼接用）
    val title: String = "",// 标题
    val type: Long = 1,

    ): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the constructor fields in declaration order, and createFromParcel reads them back in
     * that same order, so adding or moving a field means changing both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(author_rule)
        out.writeString(charset)
        out.writeString(description_rule)
        out.writeString(host)
        out.writeString(detailPrefix)
        // The Boolean is stored as an int because the reader turns any nonzero value back into
        // true.
        out.writeInt(if (isReferer) 1 else 0)
        out.writeString(page_rule)
        out.writeString(name_rule)
        out.writeString(pic_rule)
        out.writeString(imgPrefix)
        out.writeString(linkPrefix)
        out.writeString(title)
        out.writeLong(type)
    }
    companion object CREATOR : Parcelable.Creator<DBRule> {
        override fun createFromParcel(parcel: Parcel): DBRule {
            // A copy made here gets fresh, empty relations and default transient rules, since only
            // the constructor fields are parceled.
            return DBRule(
                parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong()
            )
        }
        override fun newArray(size: Int): Array<DBRule?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * These relations are declared in the class body, so they are left out of the data class
     * equals, hashCode and copy.
     */
    var contentRule: ToOne<DBContentRule> = ToOne(this, DBRule_.contentRule)
    var searchRule: ToOne<DBSearchRule> = ToOne(this, DBRule_.searchRule)
    var listRule: ToOne<DBListRule> = ToOne(this, DBRule_.listRule)
    @Transient
    val list_rule: DBListRule = DBListRule()
    @Transient
    val search_rule: DBSearchRule = DBSearchRule()

    @Transient
    val content_rule: DBContentRule = DBContentRule()

}
