package org.koin.core.instance

/** The code's name for Koin's InstanceFactory as a type. */
typealias c = InstanceFactory<*>
