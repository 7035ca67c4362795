/*
 * Dialog fragment for editing adult, child and infant counts, the ages of each child and the cabin
 * class, then handing the result to the host. onViewCreated posts the navigation-argument params
 * into the view model's LiveData. Each click changes that same params object in place and posts it
 * again, and the observer redraws the counts, the child age grid and the cabin toggles through
 * updateViews. The host activity must implement TravelerPickerListener, because onAttach casts it.
 * binding is only valid between onCreateView and onDestroyView.
 */
package com.cyrara.app.view.pickers.flight.traveler_picker

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.traveler.agepicker.ChildAgeAdapter
import app.traveler.agepicker.ChildAgeListener
import app.traveler.agepicker.TravelerPickerFragmentArgs
import travelerpicker.TravelerPickerListener
import travelerpicker.TravelerPickerViewModel
import app.ui.binding.ToolbarBinding
import com.cyrara.app.R
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.SnackbarUtils
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseDialogFragment
import com.cyrara.app.view.pickers.flight.traveler_picker.model.TravelerPickerParams

class TravelerPickerFragment : BaseDialogFragment(), View.OnClickListener,ChildAgeListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! uses assume the view is alive.
     */
    private var binding: ToolbarBinding? = null
    private lateinit var navController: NavController
    private val navArgs by navArgs<TravelerPickerFragmentArgs>()
    private val viewModel by viewModels<TravelerPickerViewModel>()
    /**
     * Assigned in onAttach by casting the host; a host that doesn't implement the listener throws
     * ClassCastException there.
     */
    private lateinit var clickListener: TravelerPickerListener
    /**
     * Passes this fragment as ChildAgeListener, so age picks in the grid come back through
     * onChildAgeSelected.
     */
    private val childAgeAdapter = ChildAgeAdapter(this)

    companion object {

        // Writes params into the views; a null value leaves them unchanged. Counts go through
        // twoDigitFormat.
        fun updateViews(
            fragment: TravelerPickerFragment,
            t: TravelerPickerParams?
        ) {
            if (t != null) {

                fragment.binding!!.nameText.text = PriceFormatter.twoDigitFormat.format(t.adult)
                fragment.binding!!.detailText.text = PriceFormatter.twoDigitFormat.format(t.child)
                fragment.binding!!.statusText.text = PriceFormatter.twoDigitFormat.format(t.infant)
                // The age grid is filled and shown only while at least one child is counted.
                if(t.child>0) {
                    fragment.childAgeAdapter.setAges(t.childAges)
                    fragment.binding!!.list.visibility = View.VISIBLE
                }else{
                    fragment.binding!!.list.visibility = View.GONE
                }
                // Any cabinClass other than exactly "Economy" checks primaryButton, so exactly one
                // of the two toggles is checked.
                if (t.cabinClass == "Economy") {
                    fragment.binding!!.tertiaryButton.isChecked = true
                    fragment.binding!!.primaryButton.isChecked = false
                } else {
                    fragment.binding!!.primaryButton.isChecked = true
                    fragment.binding!!.tertiaryButton.isChecked = false
                }
            }
        }

    }


    /**
     * Replaces the age at the given position and reposts only when it actually changed, which
     * avoids needless redraws. An empty age list or a negative position is ignored.
     */
    override fun onChildAgeSelected(age:Int,position: Int) {
        viewModel.params.value
            ?.let { data ->
                if(data.childAges.isEmpty()||position<0)return
                val item = data.childAges[position]
                if (item == age)return
                // Removing and then inserting at the same index keeps the list length equal to the
                // child count.
                data.childAges.removeAt(position)
                data.childAges.add(position, age)
                viewModel.params.postValue(data)
            }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        clickListener = context as TravelerPickerListener
    }

    /**
     * Each branch checks limits, mutates the shared params and reposts them. When the LiveData
     * holds no value, the counter and cabin branches do nothing.
     */
    override fun onClick(v: View?) {
        val data = viewModel.params.value
        val id = v?.id
        binding!!.apply {
            // moreButton leaves without reporting anything to the host.
            if (id == moreButton.id)
                ViewUtils.navigateBack(navController, requireActivity() as AppCompatActivity)
            else if (id == openButton.id) {
                data?.let {
                    // Adults may grow while below 5 and adults plus children stay below 9.
                    // Example: adult 4 and child 5 gives a total of 9, so this is refused with the
                    // total message.
                    if (data.adult < 5 && data.adult + data.child < 9) {
                        data.adult += 1
                        viewModel.params.postValue(data)
                        return
                    }
                    if (data.adult == 5) {
                        dialog?.window?.decorView?.let { SnackbarUtils
                            .showViewSnackbar(it, "Adult can not be more than 5") }
                        return
                    }
                    if (data.adult + data.child == 9) {
                        dialog?.window?.decorView?.let { view ->
                            SnackbarUtils
                                .showViewSnackbar(view, "Total traveler can not be more than 9")
                        }
                        return
                    }
                    // Reached only for counts already outside the limits, such as adult 6 or a
                    // total above 9 arriving in the params.
                    dialog?.window?.decorView?.let { view ->
                        SnackbarUtils.showViewSnackbar(view, "Adult Can not be more than 5")
                    }
                }
            } else if (id == addButton.id) {
                data?.let {
                    // Keeps at least one adult.
                    if (data.adult <= 1) return
                    data.adult -= 1
                    // Infants follow adults down. Example: adult 3 and infant 3 becomes adult 2
                    // and infant 2.
                    if (data.infant > data.adult) data.infant = data.adult
                    viewModel.params.postValue(data)
                }
            } else if (id == copyButton.id) {
                data?.let {
                    // Allows at most one infant per adult.
                    if (data.infant < data.adult) {
                        data.infant += 1
                        viewModel.params.postValue(data)
                    } else {
                        dialog?.window?.decorView?.let { view ->
                            SnackbarUtils
                                .showViewSnackbar(view,
                                    getString(R.string.infant_cant_be_more_than_adult)
                                )
                        }
                    }
                }
            } else if (id == deleteButton.id) {
                data?.let {
                    if (data.infant <= 0) return
                    data.infant -= 1
                    viewModel.params.postValue(data)
                }
            } else if (id == shareButton.id) {
                data?.let {
                    // Each added child gets a default age of 5, so childAges grows in step with
                    // child.
                    if (data.child < 5 && data.adult + data.child < 9) {
                        data.child += 1
                        data.childAges.add(5)
                        viewModel.params.postValue(data)
                        return
                    }
                    // Chooses the message by which limit blocked the increment; the last case
                    // covers counts already out of range.
                    if (data.child == 5)
                        dialog?.window?.decorView?.let { view ->
                            SnackbarUtils
                                .showViewSnackbar(view, "Child can not be more than 5")
                        }
                    else if (data.adult + data.child == 9) {
                        dialog?.window?.decorView?.let { view ->
                            SnackbarUtils
                                .showViewSnackbar(view, "Total traveler can not be more than 9")
                        }
                    } else {
                        dialog?.window?.decorView?.let { view ->
                            SnackbarUtils
                                .showViewSnackbar(view,
                                    getString(R.string.no_of_children_error)
                                )
                        }

                    }
                }
            } else if (id == this.editButton.id) {
                data?.let {
                    if (data.child <= 0) return
                    data.child -= 1
                    // Drops the last child's age so the age list still matches the count.
                    data.childAges.removeAt(data.childAges.lastIndex)
                    viewModel.params.postValue(data)
                }
            } else if (id == secondaryButton.id) {
                data?.let {
                    // Hands the current params to the host; navigation back happens even when
                    // there is no value.
                    clickListener.onTravelersSelected(it)
                }
                ViewUtils.navigateBack(findNavController(), requireActivity())
            } else if (id == primaryButton.id) {
                data?.let {
                    // Only the cabin text changes here; the observer then updates the two toggles.
                    it.cabinClass = "Business"
                    viewModel.params.postValue(it)
                }
            } else if (id == tertiaryButton.id) {
                data?.let {
                    it.cabinClass = "Economy"
                    viewModel.params.postValue(it)
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToolbarBinding.inflate(layoutInflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each time the view is created, the navigation arguments replace whatever value the view
        // model held.
        val params = navArgs.travelerParam
        viewModel.params.postValue(params)
        // Stored before any listener is set, because the moreButton branch reads it.
        navController = findNavController()
        with(binding!!) {
            moreButton.setOnClickListener(this@TravelerPickerFragment)
            shareButton.setOnClickListener(this@TravelerPickerFragment)
            this.editButton.setOnClickListener(this@TravelerPickerFragment)
            copyButton.setOnClickListener(this@TravelerPickerFragment)
            deleteButton.setOnClickListener(this@TravelerPickerFragment)
            openButton.setOnClickListener(this@TravelerPickerFragment)
            addButton.setOnClickListener(this@TravelerPickerFragment)
            secondaryButton.setOnClickListener(this@TravelerPickerFragment)
            tertiaryButton.setOnClickListener(this@TravelerPickerFragment)
            primaryButton.setOnClickListener(this@TravelerPickerFragment)
            list.apply {
                isNestedScrollingEnabled = true
                adapter = childAgeAdapter
                // Child age pickers are laid out three per row.
                layoutManager = GridLayoutManager(requireContext(), 3)
            }
        }
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and binding is
        // null.
        viewModel.params.observe(viewLifecycleOwner) { updateViews(this, it) }
    }

    /**
     * This overload assigns the same listener as the Context overload, with the same cast
     * requirement.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        clickListener = activity as TravelerPickerListener
    }
}
