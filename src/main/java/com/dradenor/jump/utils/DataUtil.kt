package com.dradenor.jump.utils

import com.dradenor.jump.models.SportsSportKsquestions
import com.syronix.util.GsonUtils2
import java.util.Random

/**
 * The mental-arithmetic touch-ball game's questions when the server gives none: the same JSON as
 * SportsSportKsquestions, five levels of ten questions each, from sums within 10 up to the times
 * table. Each question has its answer and one wrong answer next to it.
 */
object DataUtil {

    private const val QUESTIONS_PER_LEVEL = 10

    @JvmStatic
    fun getDefaultKsTouchBallData(): String {
        val random = Random()
        val data = SportsSportKsquestions()
        val questions = data.questions
        // level 1: a + b within 10; 2: a + b within 20; 3: a - b within 20; 4: a + b within 100;
        // 5: a × b within the times table
        repeat(QUESTIONS_PER_LEVEL) {
            questions.l1.add(SportsSportKsquestions.Questions.L1Item().apply { fill(sum(random, 10)) })
            questions.l2.add(SportsSportKsquestions.Questions.L2Item().apply { fill(sum(random, 20)) })
            questions.l3.add(SportsSportKsquestions.Questions.L3Item().apply { fill(difference(random, 20)) })
            questions.l4.add(SportsSportKsquestions.Questions.L4Item().apply { fill(sum(random, 100)) })
            questions.l5.add(SportsSportKsquestions.Questions.L5Item().apply { fill(product(random)) })
        }
        return GsonUtils2.toJson3(data)
    }

    private class Question(val content: String, val answer: Int, val errorAnswer: Int)

    private fun sum(random: Random, max: Int): Question {
        val a = random.nextInt(max - 1) + 1
        val b = random.nextInt(max - a) + 1
        return Question("$a+$b", a + b, wrong(random, a + b))
    }

    private fun difference(random: Random, max: Int): Question {
        val a = random.nextInt(max - 1) + 2
        val b = random.nextInt(a - 1) + 1
        return Question("$a-$b", a - b, wrong(random, a - b))
    }

    private fun product(random: Random): Question {
        val a = random.nextInt(8) + 2
        val b = random.nextInt(8) + 2
        return Question("$a×$b", a * b, wrong(random, a * b))
    }

    /** A wrong answer one or two away from the right one, never below zero. */
    private fun wrong(random: Random, answer: Int): Int {
        val offset = random.nextInt(2) + 1
        return if (answer - offset < 0 || random.nextBoolean()) answer + offset else answer - offset
    }

    private fun SportsSportKsquestions.Questions.L1Item.fill(q: Question) {
        content = q.content; answer = q.answer.toString(); errorAnswer = q.errorAnswer.toString()
    }

    private fun SportsSportKsquestions.Questions.L2Item.fill(q: Question) {
        content = q.content; answer = q.answer.toString(); errorAnswer = q.errorAnswer.toString()
    }

    private fun SportsSportKsquestions.Questions.L3Item.fill(q: Question) {
        content = q.content; answer = q.answer.toString(); errorAnswer = q.errorAnswer.toString()
    }

    private fun SportsSportKsquestions.Questions.L4Item.fill(q: Question) {
        content = q.content; answer = q.answer.toString(); errorAnswer = q.errorAnswer.toString()
    }

    private fun SportsSportKsquestions.Questions.L5Item.fill(q: Question) {
        content = q.content; answer = q.answer.toString(); errorAnswer = q.errorAnswer.toString()
    }
}
