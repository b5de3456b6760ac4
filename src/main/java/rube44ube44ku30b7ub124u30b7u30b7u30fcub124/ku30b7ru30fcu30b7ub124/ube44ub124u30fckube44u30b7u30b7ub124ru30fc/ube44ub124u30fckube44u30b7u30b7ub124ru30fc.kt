package rube44ube44ku30b7ub124u30b7u30b7u30fcub124.ku30b7ru30fcu30b7ub124.ube44ub124u30fckube44u30b7u30b7ub124ru30fc

import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

object ube44ub124u30fckube44u30b7u30b7ub124ru30fc {
    fun シk네네ー비ーk비r(): Converter.Factory = GsonConverterFactory.create()
}
