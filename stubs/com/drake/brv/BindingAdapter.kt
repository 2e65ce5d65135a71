// Stand-in for BRV's BindingAdapter (com.drake.brv, not served by any registry): a RecyclerView
// adapter whose item type is a layout chosen per model class; rows are inflated through
// DataBindingUtil and get their model through setVariable(modelId, model); click, check and
// toggle (edit) modes.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.listener.throttleClick
import com.drake.brv.utils.BRV

class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Binding variable id the model is set to; BRV.modelId (the app's BR.m) by default. */
    var modelId = BRV.modelId

    /** Model class -> layout id for a model at a position. */
    @PublishedApi internal val typePool = LinkedHashMap<Class<*>, Any.(Int) -> Int>()

    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(viewId: Int) -> Unit>()
    private val longClickListeners = LinkedHashMap<Int, BindingViewHolder.(viewId: Int) -> Unit>()
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null
    private var onToggle: ((position: Int, toggleMode: Boolean, end: Boolean) -> Unit)? = null
    private val checkedPositions = ArrayList<Int>()

    /** The list shown; assigning copies it, clears the checked state and redraws everything. */
    var models: List<Any?>? = null
        set(value) {
            field = value?.let { ArrayList(it) }
            checkedPositions.clear()
            notifyDataSetChanged()
        }

    val modelCount get() = models?.size ?: 0

    /** Appends [models] at the end. */
    fun addModels(models: List<Any?>?) {
        if (models.isNullOrEmpty()) return
        @Suppress("UNCHECKED_CAST")
        val list = this.models as? ArrayList<Any?> ?: run { this.models = models; return }
        val start = list.size
        list.addAll(models)
        notifyItemRangeInserted(start, models.size)
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = models!![position] as M

    inline fun <reified M : Any> addType(layout: Int) {
        typePool[M::class.javaObjectType] = { layout }
    }

    /** [block] picks the layout from the model and its position. */
    inline fun <reified M : Any> addType(noinline block: M.(position: Int) -> Int) {
        typePool[M::class.javaObjectType] = { block(this as M, it) }
    }

    /** Runs once per row view, before its first bind. */
    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    /** Throttled click on the row views with these ids (or the row itself if its id matches), set on rows made after this call. */
    fun onClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickListeners[it] = block }
    }

    fun Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) = onClick(this, block = block)

    fun onLongClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { longClickListeners[it] = block }
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    fun onToggle(block: (position: Int, toggleMode: Boolean, end: Boolean) -> Unit) {
        onToggle = block
    }

    // ---- check mode ----

    /** When true, checking one position unchecks the others. */
    var singleMode = false

    val checkedCount get() = checkedPositions.size

    fun isCheckedAll() = checkedPositions.size == modelCount

    @Suppress("UNCHECKED_CAST")
    fun <M> getCheckedModels(): List<M> = checkedPositions.map { models!![it] as M }

    /** Changes the check of [position] and reports it to [onChecked]; no-op if unchanged. */
    fun setChecked(position: Int, checked: Boolean) {
        if ((position in checkedPositions) == checked || position !in 0 until modelCount) return
        if (checked) {
            if (singleMode) checkedPositions.toList().forEach { setChecked(it, false) }
            checkedPositions.add(position)
        } else {
            checkedPositions.remove(position)
        }
        onChecked?.invoke(position, checked, isCheckedAll())
    }

    fun checkedAll(checked: Boolean = true) {
        if (checked) (0 until modelCount).forEach { setChecked(it, true) }
        else checkedPositions.toList().forEach { setChecked(it, false) }
    }

    // ---- toggle (edit) mode ----

    var toggleMode = false
        private set

    /** Flips [toggleMode] and reports it to [onToggle] for every position, end=true on the last. */
    fun toggle() {
        toggleMode = !toggleMode
        for (i in 0 until modelCount) onToggle?.invoke(i, toggleMode, i == modelCount - 1)
    }

    // ---- RecyclerView.Adapter ----

    override fun getItemCount() = modelCount

    override fun getItemViewType(position: Int): Int {
        val model = models!![position] ?: error("null model at $position")
        val type = typePool[model.javaClass]
            ?: typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: error("No type for ${model.javaClass.name}: call addType<${model.javaClass.simpleName}>(layout)")
        return model.type(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
        val holder = if (binding != null) BindingViewHolder(binding.root, binding)
        else BindingViewHolder(inflater.inflate(viewType, parent, false), null)
        clickListeners.forEach { (id, block) -> holder.findView(id)?.throttleClick { holder.block(id) } }
        longClickListeners.forEach { (id, block) ->
            holder.findView(id)?.setOnLongClickListener { holder.block(id); true }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val model = models!![position]
        holder._data = model
        if (!holder.created) {
            holder.created = true
            onCreate?.invoke(holder, holder.itemViewType)
        }
        holder.binding?.run {
            setVariable(modelId, model)
            executePendingBindings()
        }
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View, internal val binding: ViewDataBinding?) :
        RecyclerView.ViewHolder(itemView) {

        internal var created = false

        /** The model bound to this row. */
        var _data: Any? = null
            internal set

        val context: Context get() = itemView.context
        val adapter: BindingAdapter get() = this@BindingAdapter
        val modelPosition get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        /** The row's data binding (or, for a plain layout, the binding DataBindingUtil finds). */
        @Suppress("UNCHECKED_CAST")
        fun <B : ViewBinding> getBinding(): B = (binding ?: DataBindingUtil.bind<ViewDataBinding>(itemView)) as B

        internal fun findView(id: Int): View? = if (itemView.id == id) itemView else itemView.findViewById(id)
    }
}
