/*
 * Registers, edits, deletes and sends requests for schedules by passing the current authentication
 * token and the caller's fields to ScheduleRepository, then turning the results into
 * RegisterSchedule, EditSchedule or Unit. Edit and delete share one private path; a delete is an
 * edit that carries only the manage ID and a delete flag. All four operations share a single
 * loadInProgress flag, so only one call of any kind is in flight at a time. A call made while
 * another is pending, or when no token is available, returns at once and its completion is never
 * invoked.
 */
package jp.co.zaldedex.cocodake_live_kit.domain.schedule

import java.io.File

import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.LiveType
import jp.co.zaldedex.cocodake_live_kit.data.schedule.ScheduleRepository

/**
 * ScheduleUseCaseInterfaceのImpl.
 */
internal class ScheduleUseCase: ScheduleUseCaseInterface {

    /**
     * Set just before a repository call and cleared when its callback arrives. Every operation
     * here shares it, so an edit is dropped while a register is still pending.
     */
    private var loadInProgress = false
    private val repository = ScheduleRepository()

    override fun registerSchedule(liveType: LiveType,
                                  title: String,
                                  startTime: String,
                                  endTime: Int,
                                  numberSeats: Int,
                                  videoFlag: Boolean?,
                                  audioFlag: Boolean?,
                                  file: File?,
                                  completion: (Result<RegisterSchedule>) -> Unit) {

        if (loadInProgress) return

        // With no current AccessToken or a null token, the block is skipped: no request is made,
        // the flag stays false and completion is never called.
        AccessToken.current?.authenticationToken?.let {

            loadInProgress = true

            repository.registerSchedule(
                token = it,
                liveType = liveType,
                title = title,
                startTime = startTime,
                endTime = endTime,
                numberSeats = numberSeats,
                videoFlag = videoFlag,
                audioFlag = audioFlag,
                image = file) {

                // Cleared before completion runs, so a handler that starts another schedule call
                // from inside completion is not dropped.
                loadInProgress = false

                if (it.isSuccess) {
                    val schedule = RegisterScheduleTranslator.translate(it.getOrThrow())
                    completion(Result.success(schedule))
                } else {
                    // A failed Result always holds an exception, so this assertion cannot fail
                    // here; the repository's error is passed on unchanged.
                    val e = it.exceptionOrNull()!!
                    completion(Result.failure(e))
                }
            }
        }
    }

    override fun editSchedule(manageId: Int,
                              liveType: LiveType?,
                              title: String?,
                              startTime: String?,
                              endTime: Int?,
                              numberSeats: Int?,
                              videoFlag: Boolean?,
                              audioFlag: Boolean?,
                              file: File?,
                              completion: (Result<EditSchedule>) -> Unit) {

        doEditSchedule(
            manageId = manageId,
            liveType = liveType,
            title = title,
            startTime = startTime,
            endTime = endTime,
            numberSeats = numberSeats,
            videoFlag = videoFlag,
            audioFlag = audioFlag,
            file = file,
            completion = completion)
    }

    override fun deleteSchedule(manageId: Int, deleteFlag: Boolean?, completion: (Result<EditSchedule>) -> Unit) {

        // Only manageId and deleteFlag are set; every other field reaches the repository as null
        // through doEditSchedule's defaults.
        doEditSchedule(manageId = manageId, deleteFlag = deleteFlag, completion = completion)
    }

    /**
     * Shared body of edit and delete. Null arguments are passed to the repository as they are, and
     * the same loadInProgress guard applies.
     */
    private fun doEditSchedule(manageId: Int,
                               liveType: LiveType? = null,
                               title: String? = null,
                               startTime: String? = null,
                               endTime: Int? = null,
                               numberSeats: Int? = null,
                               videoFlag: Boolean? = null,
                               audioFlag: Boolean? = null,
                               file: File? = null,
                               deleteFlag: Boolean? = null,
                               completion: (Result<EditSchedule>) -> Unit) {

        if (loadInProgress) return

        AccessToken.current?.authenticationToken?.let {

            loadInProgress = true

            repository.editSchedule(
                token = it,
                manageId = manageId,
                liveType = liveType,
                title = title,
                startTime = startTime,
                endTime = endTime,
                numberSeats = numberSeats,
                videoFlag = videoFlag,
                audioFlag = audioFlag,
                image = file,
                deleteFlag = deleteFlag) {

                loadInProgress = false

                if (it.isSuccess) {
                    val schedule = EditScheduleTranslator.translate(it.getOrThrow())
                    completion(Result.success(schedule))
                } else {
                    val e = it.exceptionOrNull()!!
                    completion(Result.failure(e))
                }
            }
        }
    }

    override fun request(liveType: LiveType, userId: Int, startTime: String, completion: (Result<Unit>) -> Unit) {

        if (loadInProgress) return

        AccessToken.current?.authenticationToken?.let {

            loadInProgress = true

            repository.request(
                token = it,
                liveType = liveType,
                userId = userId,
                startTime = startTime) {

                loadInProgress = false

                // Any payload in a successful repository result is discarded; the caller only
                // learns of success, as Unit.
                if (it.isSuccess) {
                    completion(Result.success(Unit))
                } else {
                    val e = it.exceptionOrNull()!!
                    completion(Result.failure(e))
                }
            }
        }
    }
}
