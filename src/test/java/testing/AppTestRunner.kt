package testing

import java.io.File
import java.io.RandomAccessFile
import java.lang.reflect.Method
import org.junit.runners.model.InitializationError
import org.koin.core.context.stopKoin
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.TestLifecycle

/**
 * Runs a test with the app started as Android starts it. Android's zygote names each app process
 * after its package, and MainApplication initialises only in that process, so this names the test
 * JVM's process "com.zalnevan.mappilot.ysqjdh" (its /proc/self/cmdline) before any test starts.
 * Each test is a new app process: the Koin that its MainApplication started ends with it.
 */
class AppTestRunner @Throws(InitializationError::class) constructor(testClass: Class<*>) :
    RobolectricTestRunner(testClass) {

    override fun getTestLifecycleClass(): Class<out TestLifecycle> = ProcessLifecycle::class.java

    class ProcessLifecycle : DefaultTestLifecycle() {
        override fun afterTest(method: Method) {
            stopKoin()
        }
    }

    companion object {
        const val PROCESS_NAME = "com.zalnevan.mappilot.ysqjdh"

        init {
            nameProcess(PROCESS_NAME)
        }

        /** Overwrites the process's argument area, as Android does for an app process. */
        private fun nameProcess(name: String) {
            val stat = File("/proc/self/stat").readText()
            val fields = stat.substring(stat.lastIndexOf(')') + 2).split(" ")
            // Fields 48 and 49 of /proc/<pid>/stat: where the arguments start and end.
            val start = fields[45].toLong()
            val end = fields[46].toLong()
            val area = ByteArray((end - start).toInt())
            val bytes = name.toByteArray()
            check(bytes.size < area.size) { "argument area too small for the process name" }
            bytes.copyInto(area)
            RandomAccessFile("/proc/self/mem", "rw").use {
                it.seek(start)
                it.write(area)
            }
        }
    }
}
