package retrofit2

/** The code's name for retrofit2.Response as a type. */
typealias x_2<T> = Response<T>
