/*
 * Holds the state of a file-selection screen: the FileTxtBean list, plus counts and button labels
 * that are computed from that list on every read. The getters ignore the backing fields, so the
 * setters only send change notifications. Bound views therefore refresh only when a setter runs
 * after list or a check flag changes.
 */
package com.video.cotton.bean.novel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class LocalBean : BaseObservable() {

    @get:Bindable
    var ctrlEnabled = false
        get() = fileNum > 0
        set(value) {
            field = value
            notifyPropertyChanged(12)
        }

    @get:Bindable
    var countEnabled = false
        get() = num > 0
        set(value) {
            field = value
            notifyPropertyChanged(10)
        }

    @get:Bindable
    var fileNum = 0
        get() {
            return list.filter { it.fileCheckShow }.size
        }
        set(value) {
            field = value
            notifyPropertyChanged(20)
        }
    @get:Bindable
    var num = 0
        get() {
            return list.filter { it.fileCheckShow && it.fileCheck }.size
        }
        set(value) {
            field = value
            notifyPropertyChanged(27)
        }

    @get:Bindable
    var ctrl: String = "全选"
        get() {
            // With three checkable files all checked, the label is "取消全选"; with no checkable
            // files, it stays "全选".
            return if (num == fileNum && num > 0) "取消全选" else "全选"
        }
        set(value) {
            field = value
            notifyPropertyChanged(11)
        }

    @get:Bindable
    var count: String = "导入书架"
        get() {
            return if (num > 0) {
                "导入书架 (${num})"
            } else {
                "导入书架"
            }
        }
        set(value) {
            field = value
            notifyPropertyChanged(9)
        }

    @get:Bindable
    var list: MutableList<FileTxtBean> = ArrayList()
        set(list) {
            field = list
            notifyPropertyChanged(24)
        }
}
