package Q6

/** The code's name for Koin's Qualifier. */
typealias a_2 = org.koin.core.qualifier.Qualifier
