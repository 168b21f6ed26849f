/*
 * A search box built from an inflated layout that holds an edit text, left and right icons, a
 * clear icon and a Compose view. XML attributes set the icons, their tints and the hint once,
 * during construction. After that, public setters pass colours, visibility, hint and click
 * listeners on to the bound children. Text changes go from the edit text's watchers to one stored
 * query listener and also show or hide the clear icon, whose click empties the text. An editor
 * action drops focus and hides the keyboard.
 */
package com.brarato.brarato2.views.searchinput

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import compat.DrawableResolver
import drawables.setTintedBackground
import hintanimation.HintAnimation
import hintui.AnimatedHint
import keyboard.hideKeyboard
import layouts.SearchInputBinding
import app.res.DrawableIds
import app.res.ResourceIds
import res.SearchInputStyleable
import textwatch.SimpleTextWatcher
import theme.AppTheme

/**
 * JvmOverloads creates the one-, two- and three-argument constructors, so the view can be inflated
 * from XML, which uses the Context and AttributeSet form.
 */
class SearchInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so binding exists
     * before init reads and wires it.
     */
    private val binding = SearchInputBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Holds every watcher added by setOnQueryChangeListener, so clearQueryListener can detach
     * exactly those and leave any other watchers on the edit text in place.
     */
    private val textWatchers = mutableListOf<TextWatcher>()

    init {
        // When the view is built from code with no attributes, the layout's own icons and hint
        // stay as they are.
        attrs?.let { readStyledAttributes(context, it) }
        setupListeners()
    }

    private fun readStyledAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, SearchInputStyleable.SearchInputView)

        applyLeftIcon(typedArray)
        applyRightIcon(typedArray)
        applyHint(typedArray)

        // The typed array is recycled only after all three apply calls have read from it.
        typedArray.recycle()
    }

    private fun applyLeftIcon(array: TypedArray) {
        binding.leftIcon.apply {
            resolveDrawable(array, SearchInputStyleable.leftIcon)?.let { setImageDrawable(it) }
            // The left icon is shown unless the attribute is set to false, and its tint falls back
            // to gray.
            visibility = if (array.getBoolean(SearchInputStyleable.leftIconVisible, true)) VISIBLE else GONE
            setColorFilter(array.getColor(SearchInputStyleable.leftIconColor, Color.GRAY))
        }
    }

    private fun applyRightIcon(array: TypedArray) {
        binding.rightIcon.apply {
            // The right icon becomes visible only when a drawable attribute is present; otherwise
            // it keeps its visibility from the layout.
            resolveDrawable(array, SearchInputStyleable.rightIcon)?.let {
                setImageDrawable(it)
                visibility = VISIBLE
            }
            setColorFilter(array.getColor(SearchInputStyleable.rightIconColor, Color.GRAY))
        }
    }

    private fun applyHint(array: TypedArray) {
        // getString returns null when the attribute is absent, so any hint set in the layout is
        // cleared.
        binding.editText.hint = array.getString(SearchInputStyleable.hint)
    }

    private fun resolveDrawable(array: TypedArray, index: Int): Drawable? {
        // getResourceId returns the default of -1 when the attribute is absent, which is why -1
        // means there is no drawable.
        val resourceId = array.getResourceId(index, -1)
        return if (resourceId != -1) DrawableResolver.getDrawable(context, resourceId) else null
    }

    private fun setupListeners() {
        binding.clearIcon.setOnClickListener {
            // Clearing the text fires the watchers, so a query listener receives an empty query.
            // The icon is updated directly because the watcher only updates it while the edit text
            // has focus.
            binding.editText.text.clear()
            updateClearIcon()
        }

        // Any editor action, such as the keyboard's search key, drops focus and hides the
        // keyboard; returning true consumes the action.
        binding.editText.setOnEditorActionListener { _, _, _ ->
            clearFocus()
            this@SearchInputView.hideKeyboard()
            true
        }
    }

    /**
     * Each call adds one more watcher, and every watcher forwards to the listener stored last.
     */
    fun setOnQueryChangeListener(listener: SearchQueryListener) {
        queryListener = listener

        val textWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // The clear icon changes only for edits made while the edit text has focus.
                if (binding.editText.hasFocus()) updateClearIcon()
            }

            override fun onTextChanged(text: CharSequence, p1: Int, p2: Int, p3: Int) {
                // The listener gets the whole current text on each change, so typing "ab" reports
                // "a" and then "ab".
                queryListener?.onQueryChanged(text.toString())
            }
        }

        textWatchers.add(textWatcher)
        binding.editText.addTextChangedListener(textWatcher)
    }

    fun clearQueryListener() {
        queryListener = null
        textWatchers.forEach { binding.editText.removeTextChangedListener(it) }
        textWatchers.clear()
    }

    fun setOnRightIconClickListener(onClickListener: OnClickListener) {
        binding.rightIcon.setOnClickListener(onClickListener)
    }

    /**
     * The same listener is set on the root and on each child, so a tap anywhere in the box reaches
     * it.
     */
    fun setOnViewAndChildrenClickListener(listener: OnClickListener) {
        binding.apply {
            root.setOnClickListener(listener)
            editText.setOnClickListener(listener)
            leftIcon.setOnClickListener(listener)
            rightIcon.setOnClickListener(listener)
            clearIcon.setOnClickListener(listener)
            composeView.setOnClickListener(listener)
        }
    }

    /**
     * Focusability is applied to the edit text rather than to this container.
     */
    override fun setFocusable(value: Boolean) {
        binding.editText.isFocusable = value
    }

    override fun setBackgroundColor(newColor: Int) {
        // Loads the search background drawable on every call and passes it, with the colour, to
        // setTintedBackground on the root instead of setting a plain colour fill.
        val background = ContextCompat.getDrawable(context, DrawableIds.searchBackground)
        binding.root.setTintedBackground(background, newColor)
    }

    fun setLeftIconColor(newColor: Int) {
        binding.leftIcon.setColorFilter(newColor)
    }

    fun setRightIconColor(newColor: Int) {
        binding.rightIcon.setColorFilter(newColor)
    }

    fun setRightIconVisible(isVisible: Boolean) {
        binding.rightIcon.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setTextColor(newColor: Int) {
        binding.editText.setTextColor(newColor)
    }

    fun setHintColor(newColor: Int) {
        binding.editText.setHintTextColor(newColor)
    }

    fun setCloseIconColor(color: Int) {
        binding.clearIcon.setColorFilter(color)
    }

    fun setHint(stringRes: Int) {
        binding.editText.setHint(stringRes)
    }

    fun setHintAnimation(animation: HintAnimation) {
        // With no animation, the default search hint comes back and the Compose view gets empty
        // content, which removes any animated hint.
        if (animation == HintAnimation.HintAnimationNone) {
            binding.editText.setHint(ResourceIds.searchHint)
            binding.composeView.setContent {}
        } else {
            // The animated hint is drawn by Compose in place of the edit text's own hint.
            binding.editText.hint = null
            binding.composeView.setContent {
                AppTheme {
                    // The hint colour is read from the edit text when the content composes and is
                    // not observed afterwards, so set the hint colour first.
                    AnimatedHint(animation, binding.editText.currentHintTextColor)
                }
            }
        }
    }

    override fun clearFocus() {
        binding.editText.clearFocus()
    }

    private fun updateClearIcon() {
        // An empty query hides the clear icon as GONE; any text shows it.
        binding.clearIcon.isVisible = binding.editText.text.isNotEmpty()
    }

    /**
     * Each watcher reads this field on every change, so replacing it or setting it to null affects
     * all watchers at once.
     */
    private var queryListener: SearchQueryListener? = null

    interface SearchQueryListener {
        fun onQueryChanged(query: String)
    }
}
