/*
 * Builds the Koin module that tells the container how to create each screen's ViewModel. Each
 * `viewModel` block is a factory that Koin runs when a screen asks for that ViewModel type, and
 * the result is tied to that screen's ViewModel lifecycle. Inside a factory, `get<T>()` looks up a
 * repository by type in the same Koin container. Lookup happens only when the factory runs, so a
 * missing repository definition fails at that point, not at startup. Four factories also take a
 * `SavedStateHandle` that the caller supplies.
 */
package com.cyrara.app.utils.dependency_injection

import app.account.viewmodel.AccountViewModel
import androidx.lifecycle.SavedStateHandle
import app.auth.viewmodel.LoginViewModel
import app.auth.viewmodel.OtpViewModel
import com.cyrara.app.data.repositories.AccountDetailsRepository
import com.cyrara.app.data.repositories.AuthRepository
import com.cyrara.app.data.repositories.BusRepository
import com.cyrara.app.data.repositories.EmergencyContactRepository
import com.cyrara.app.data.repositories.FlightRepository
import com.cyrara.app.data.repositories.HomeRepository
import com.cyrara.app.data.repositories.HotelFareSummaryRepository
import com.cyrara.app.data.repositories.HotelRepository
import com.cyrara.app.data.repositories.InboxRepository
import com.cyrara.app.data.repositories.LoyaltyProgramRepository
import com.cyrara.app.data.repositories.MyBookingsRepository
import com.cyrara.app.data.repositories.MyTravelersRepository
import com.cyrara.app.data.repositories.OfferRepository
import com.cyrara.app.data.repositories.OnboardingRepository
import com.cyrara.app.data.repositories.WishlistRepository
import com.cyrara.app.view.bus.BusViewModel
import com.cyrara.app.view.flight.FlightViewModel
import com.cyrara.app.view.hotel.detail.HotelDetailViewModel
import com.cyrara.app.view.hotel.detail.HotelDetailViewModel2
import com.cyrara.app.view.payment_hotel.PaymentRepository
import com.cyrara.app.view.payment_hotel.PaymentViewModel
import com.cyrara.app.view.pickers.flight.city_picker.model.CityPickerRepository
import com.cyrara.app.view.pickers.flight.city_picker.model.CityPickerViewModel
import com.cyrara.app.view.pickers.flight.date_picker.DatePickerViewModel
import com.cyrara.app.view.pickers.hotel.city_picker.HotelCityPickerViewModel
import com.cyrara.app.view.pickers.hotel.city_picker.model.HotelCityPickerRepository
import viewmodel.EmergencyContactViewModel
import app.faq.FaqViewModel
import hotelrooms.HotelTravelerPickerViewModel
import app.hotel.args.HotelSearchViewModel
import viewmodel.ImageViewerViewModel
import viewmodel.InboxViewModel
import loyalty.LoyaltyViewModel
import app.mybookings.MyBookingsViewModel
import app.ui.onboarding.OnboardingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.travelers.viewmodel.TravelerViewModel
import app.viewmodels.HomeViewModel
import app.viewmodels.OfferViewModel
import viewmodels.CommonViewModel
import viewmodels.PolicyWebViewViewModel
import app.viewmodels.WishlistViewModel

/**
 * The module does nothing until it is passed to Koin's start-up module list along with the modules
 * that define the repositories.
 */
val viewModelModule = module {

    // The type is inferred from the lambda's return value, so each ViewModel class needs exactly
    // one registration. A second block for the same type would clash with or override this one.
    viewModel {
        CityPickerViewModel(get<CityPickerRepository>())
    }

    // The destructured `(search: SavedStateHandle)` is read from the parameters the caller passes,
    // for example `parametersOf(handle)`. If the caller passes nothing, or a value of another type
    // in the first position, Koin fails when it creates the ViewModel.
    viewModel<FlightViewModel> { (search: SavedStateHandle) ->
        FlightViewModel(
            get<AccountDetailsRepository>(),
            get<FlightRepository>(),
            search
        )
    }

    // The hotel search takes the same caller-supplied `SavedStateHandle` pattern as the flight
    // search.
    viewModel<HotelSearchViewModel> { (search: SavedStateHandle) ->
        HotelSearchViewModel(get<HotelRepository>(), search)
    }

    // Takes no dependencies, so Koin can build it without any other definitions being present.
    viewModel { DatePickerViewModel() }

    viewModel { PolicyWebViewViewModel() }

    viewModel {
        HotelCityPickerViewModel(get<HotelCityPickerRepository>())
    }

    viewModel { HotelTravelerPickerViewModel() }

    // The named arguments are resolved by type, and `search` is passed in the next position after
    // them.
    viewModel<HotelDetailViewModel> { (search: SavedStateHandle) ->
        HotelDetailViewModel(
            accountRepository = get<AccountDetailsRepository>(),
            repository = get<HotelRepository>(),
            search
        )
    }

    viewModel {
        LoginViewModel(get<AuthRepository>())
    }

    // Several ViewModels share `AuthRepository` and `AccountDetailsRepository`. Whether they share
    // one instance depends on how those repositories are declared elsewhere, for example as
    // `single` or as `factory`.
    viewModel {
        HomeViewModel(get<HomeRepository>(), get<AuthRepository>(), get<AccountDetailsRepository>())
    }
    viewModel {
        TravelerViewModel(get<MyTravelersRepository>())
    }
    viewModel {
        AccountViewModel(get<AccountDetailsRepository>(), get<AuthRepository>())
    }

    viewModel {
        EmergencyContactViewModel(
            get<EmergencyContactRepository>(),
            get<AccountDetailsRepository>()
        )
    }

    viewModel {
        OnboardingViewModel(get<OnboardingRepository>(), get<AuthRepository>(), get<HomeRepository>())
    }

    viewModel {
        OfferViewModel(get<OfferRepository>())
    }

    viewModel {
        ImageViewerViewModel()
    }

    viewModel {
        MyBookingsViewModel(get<MyBookingsRepository>())
    }

    viewModel {
        PaymentViewModel(get<PaymentRepository>())
    }

    viewModel {
        OtpViewModel(get<AuthRepository>())
    }

    // It differs from `HotelDetailViewModel` in taking only the fare summary repository plus the
    // caller's `SavedStateHandle`.
    viewModel<HotelDetailViewModel2> { (search: SavedStateHandle) ->
        HotelDetailViewModel2(
            get<HotelFareSummaryRepository>(), search
        )
    }

    viewModel {
        CommonViewModel()
    }

    viewModel {
        FaqViewModel()
    }

    viewModel {
        InboxViewModel(get<InboxRepository>())
    }

    viewModel {
        BusViewModel(get<BusRepository>())
    }

    viewModel {
        WishlistViewModel(get<WishlistRepository>())
    }

    // Written on one line but registered the same way as the other repository-backed ViewModels.
    viewModel { LoyaltyViewModel(get<LoyaltyProgramRepository>()) }
}
