/*
 * Builds RecyclerView holders for a themed list: a select-more prompt, a default header with its
 * subtitle hidden, and a badge-styled header. Both header builders inflate the same item layout
 * through createHeaderHolder. They then pass theme-specific resources and colours to bindHeader,
 * which applies them in one place.
 */
package app.main2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ForegroundItemBinding
import app.binding.ProductItemBinding
import app.res.ResourceIds13
import app.res.ThemeResourceIds
import app.shop.ui.SelectMorePromptViewHolder
import theme.ThemeDefinition

class HeaderViewHolderFactory {

    fun createSelectMoreHolder(parent: ViewGroup, theme: ThemeDefinition): SelectMorePromptViewHolder {
        val binding = ForegroundItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Bound right after creation, so the prompt text and colour come from the theme passed in.
        return SelectMorePromptViewHolder(binding).apply {
            bind(theme.prompts.selectMorePrompt, theme.selectMoreColor)
        }
    }

    fun createHeaderWithoutSubtitle(
        parent: ViewGroup,
        definition: ThemeDefinition
    ): HeaderViewHolder {
        return createHeaderHolder(parent).apply {
            // GONE rather than INVISIBLE, so the missing subtitle takes no space in the row.
            getHeaderSubTitle().visibility = View.GONE
            bindHeader(
                holder = this,
                definition = definition,
                backgroundRes = definition.defaultHeader.backgroundRes,
                headerImageRes = ThemeResourceIds.defaultHeaderImage,
                headerImageColor = definition.defaultHeader.tint,
                headerBackgroundColor = definition.colors.headerBackground,
                stringTitleRes = ResourceIds13.defaultHeaderTitle
            )
        }
    }

    fun createStyledHeader(
        parent: ViewGroup,
        definition: ThemeDefinition
    ): HeaderViewHolder {
        // Unlike the default header, the subtitle keeps the visibility it has in the inflated
        // layout.
        return createHeaderHolder(parent).apply {
            bindHeader(
                holder = this,
                definition = definition,
                backgroundRes = definition.styles.badgeTheme.backgroundRes,
                headerImageRes = ThemeResourceIds.badgeHeaderImage,
                headerImageColor = definition.styles.badgeTheme.tint,
                headerBackgroundColor = definition.colors.badgeBackground,
                stringTitleRes = ResourceIds13.badgeHeaderTitle
            )
        }
    }

    private fun bindHeader(
        holder: HeaderViewHolder,
        definition: ThemeDefinition,
        backgroundRes: Int,
        headerImageRes: Int,
        headerImageColor: Int,
        headerBackgroundColor: Int,
        stringTitleRes: Int,
    ) {
        // Title and subtitle both get the palette's primary colour, even when the subtitle is
        // hidden.
        holder.setTextColor(definition.palette().primary())
        holder.setImageBackground(backgroundRes)
        holder.setHeaderImage(headerImageRes, headerImageColor)
        // Colours the whole row, separately from the image background set above.
        holder.itemView.setBackgroundColor(headerBackgroundColor)
        holder.getHeaderTitle().setText(stringTitleRes)
    }

    private fun createHeaderHolder(parent: ViewGroup): HeaderViewHolder {
        // Inflated with attachToParent false because RecyclerView adds the item view itself; the
        // parent is still passed so layout params come from it.
        val binding = ProductItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return HeaderViewHolder(binding)
    }
}
