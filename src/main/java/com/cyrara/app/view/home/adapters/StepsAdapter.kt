/*
 * Renders a list of steps, each as a titled row with a bulleted description and an icon chosen
 * from the title. setSteps replaces the list and redraws all rows. Binding joins the step's
 * description and its sub-step titles into newline-separated text, splits it back into lines, and
 * hands them to buildBulletList with the adapter's context and a bullet color.
 */
package com.cyrara.app.view.home.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.offer.StepsResponse
import com.cyrara.app.utils.buildBulletList
import app.ui.binding.PairTextBinding
import drawables.DrawableLoader

/**
 * The context passed here, not the parent's, is used for the bullet list and for the icon
 * drawables.
 */
class StepsAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val steps = ArrayList<StepsResponse>()


    @SuppressLint("NotifyDataSetChanged")
    fun setSteps(stepList: ArrayList<StepsResponse>) {
        this.steps.clear()
        this.steps.addAll(stepList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StepsViewHolder(
            PairTextBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent
            ), context
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StepsViewHolder).bind(steps[position])
    }

    override fun getItemCount() = steps.size


    class StepsViewHolder(
        private val binding: PairTextBinding,
        private val context: Context
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(response: StepsResponse) {
            with(binding) {
                secondaryText.text = response.title
                var description = response.description
                // Sub-step titles are appended one per line, and null titles are skipped; a null
                // description is replaced by the first title. For example, description "Pay" with
                // sub-step titles "Card" and null gives "Pay", then "Card" on the next line.
                response.subStepsResponse?.forEach {
                    it.title?.let { title ->
                        description = description?.plus("\n$title") ?: title
                    }
                }
                // Each line becomes one bullet, so the example above yields two bullets. When the
                // description is null and no sub-step has a title, the text is set to null.
                primaryText.text = description?.split("\n")
                    ?.let { buildBulletList(it, context, R.color.bullet_color) }
                // Prefixes are matched ignoring case, and the first match wins. A title matching
                // no prefix has its drawable cleared.
                when {
                    // A null title fails every branch and falls through to else.
                    response.title?.startsWith("Search", true) == true -> {
                        secondaryText.setCompoundDrawablesWithIntrinsicBounds(
                            DrawableLoader.getDrawable(context, R.drawable.ic_paper_plane2),
                            null,
                            null,
                            null
                        )
                    }
                    response.title?.startsWith("select", true) == true -> {
                        secondaryText.setCompoundDrawablesWithIntrinsicBounds(
                            DrawableLoader.getDrawable(context, R.drawable.ic_planet_new_2),
                            null,
                            null,
                            null
                        )
                    }
                    response.title?.startsWith("review", true) == true -> {
                        secondaryText.setCompoundDrawablesWithIntrinsicBounds(
                            DrawableLoader.getDrawable(context, R.drawable.ic_pencil2),
                            null,
                            null,
                            null
                        )
                    }
                    response.title?.startsWith("payment", true) == true -> {
                        secondaryText.setCompoundDrawablesWithIntrinsicBounds(
                            DrawableLoader.getDrawable(context, R.drawable.ic_credit_card2),
                            null,
                            null,
                            null
                        )
                    }
                    // Titles starting with "book" share the credit-card icon with "payment"
                    // titles.
                    response.title?.startsWith("book", true) == true -> {
                        secondaryText.setCompoundDrawablesWithIntrinsicBounds(
                            DrawableLoader.getDrawable(context, R.drawable.ic_credit_card2),
                            null,
                            null,
                            null
                        )
                    }
                    else -> {
                        // Clearing here also removes an icon that an earlier bind left on a
                        // recycled row.
                        secondaryText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }
                }
            }
        }
    }
}
