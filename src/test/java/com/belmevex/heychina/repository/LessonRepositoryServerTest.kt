package com.belmevex.heychina.repository

import StandInServer
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belmevex.heychina.BuildConfig
import com.belmevex.heychina.data.apis.HeyChinaApi
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.model.entity_local_db.LessonDBLocal
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.di.AppModule
import com.belmevex.heychina.di.NetWorkModule
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start path's lesson fetch against the stand-in backend (stubs/server): the list of a
 * language goes from the server through HeyChinaApi and LessonRepository into Room, stored as the
 * splash stores it; with the server down the repository answers Error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LessonRepositoryServerTest {

    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start(0, "stubs/server/data")
        // Set before heyChinaApi is called, so the Retrofit built in each test points at this
        // test's server.
        System.setProperty(BuildConfig.SERVER_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
    }

    @After
    fun stopServer() {
        server.stop()
        // Cleared so that later tests do not send requests to a stopped server.
        System.clearProperty(BuildConfig.SERVER_URL_PROPERTY)
    }

    private fun heyChinaApi(): HeyChinaApi {
        // Builds the API the same way the injected one is built, through the module functions,
        // with no injection framework involved.
        val client = NetWorkModule.provideOKHttpClient(NetWorkModule.provideHttpLoggingInterceptor())
        return NetWorkModule.provideHeyChinaAPI(
            NetWorkModule.provideRetrofitHeyChinaAPI(client, NetWorkModule.provideGsonConverterFactory())
        )
    }

    @Test
    fun lessonListOfALanguageIsStoredInRoom() = runBlocking {
        // runBlocking makes the test wait for the suspend call, which runs its work on
        // Dispatchers.IO.
        val result = LessonRepository(heyChinaApi(), Dispatchers.IO).getLessons("en")
        assertTrue("answer: ${result.message}", result is ResourceApp.Success)
        val lessons = result.data!!.lessons
        assertTrue(result.data!!.icon!!.endsWith("/uploads/icon_all.zip"))

        val context = ApplicationProvider.getApplicationContext<Application>()
        // A real Room database built through the app's own provider, the one LocalRepository reads
        // and writes.
        val database = AppModule.DatabaseModule.provideAppDB(context)
        val local = LocalRepository(
            AppModule.DatabaseModule.provideLocalDao(database),
            AppModule.ResultDatabaseModule.provideResultDao(AppModule.ResultDatabaseModule.provideResultDatabase(context)),
            AppModule.WordDatabaseModule.provideWordDao(AppModule.WordDatabaseModule.provideWordDatabase(context)),
            Dispatchers.IO
        )
        // Stored under the key "KEY_LESSON_en" as the Gson JSON of the whole list.
        local.insertData(LessonDBLocal(type = "KEY_LESSON_en", data = Gson().toJson(lessons)))

        // A TypeToken is needed to read it back because the generic List type is erased at
        // runtime.
        val stored: List<ResponseLessonList.Lesson> = Gson().fromJson(
            local.getDataByType("KEY_LESSON_en")!!.data,
            object : TypeToken<List<ResponseLessonList.Lesson>>() {}.type
        )
        // The list the server gives for "en" holds five lessons, in this order, all in English.
        assertEquals(listOf("Pinyin alphabet", "Hello", "Tea", "Quick test", "Family"), stored.map { it.lessonName })
        assertEquals(listOf("en", "en", "en", "en", "en"), stored.map { it.language })
        database.close()
    }

    @Test
    fun serverDownGivesError() = runBlocking {
        // The API is built before the server stops, so only the request itself fails; the refused
        // connection becomes an Error whose message is not empty.
        val api = heyChinaApi()
        server.stop()
        val result = LessonRepository(api, Dispatchers.IO).getLessons("en")
        assertTrue(result is ResourceApp.Error)
        assertTrue("message: ${result.message}", result.message!!.isNotEmpty())
    }
}
