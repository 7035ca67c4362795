/*
 * Registers each repository with Koin as a singleton, so other components can receive one shared
 * instance by type. Every entry builds its repository by calling get() once per constructor
 * parameter, and Koin resolves each by type from the loaded definitions.
 */
package com.cyrara.app.utils.dependency_injection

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
import com.cyrara.app.view.payment_hotel.PaymentRepository
import com.cyrara.app.view.pickers.flight.city_picker.model.CityPickerRepository
import com.cyrara.app.view.pickers.hotel.city_picker.model.HotelCityPickerRepository
import org.koin.dsl.module

/**
 * A single is created lazily on first request and reused afterward; a get() whose type has no
 * definition fails only then, not when this module loads.
 */
val repositoryModule = module {
    // Each get() infers its type from the matching constructor parameter, so the number of calls
    // must match that constructor.
    single { FlightRepository(get(), get(), get(), get()) }
    single { HomeRepository(get(), get()) }
    single { HotelRepository(get(), get()) }
    single { CityPickerRepository(get(), get(), get()) }
    single { AuthRepository(get(), get()) }
    single { MyTravelersRepository(get(), get()) }
    single { AccountDetailsRepository(get(), get()) }
    single { EmergencyContactRepository(get(), get()) }
    single { OfferRepository(get(), get()) }
    single { OnboardingRepository(get(), get()) }
    single { MyBookingsRepository(get(), get()) }
    single { PaymentRepository(get(), get()) }
    single { HotelFareSummaryRepository(get(), get()) }
    single { InboxRepository(get(), get()) }
    single { BusRepository(get(), get()) }
    single { HotelCityPickerRepository(get(), get(), get()) }
    single { WishlistRepository(get(), get()) }
    // Entry order doesn't matter, because resolution happens at request time.
    single { LoyaltyProgramRepository(get(), get()) }
}
