package app.util.main

typealias Emitter = com.androidx.utils.PlateMmkvUtils
