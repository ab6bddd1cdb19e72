/*
 * Declares the Dagger component tree Hilt uses for this app. SingletonC is the root, with
 * ActivityRetainedC and ServiceC under it; ActivityRetainedC owns ActivityC and ViewModelC,
 * ActivityC owns FragmentC and ViewC, and FragmentC owns ViewWithFragmentC. Each parent reaches
 * its child through a small builder module: its subcomponents attribute names the child, and its
 * @Binds method exposes the child's Builder under Hilt's library builder type. Bindings flow
 * downward, so a module installed at one level is visible to every component below it. The
 * injector interfaces each component implements decide which of the application, activities and
 * fragments can be field-injected.
 */
package com.belmevex.heychina.app;

import com.belmevex.heychina.di.ActivityModule;
import com.belmevex.heychina.di.AppModule;
import com.belmevex.heychina.di.DispatcherModule;
import com.belmevex.heychina.di.NetWorkModule;
import com.belmevex.heychina.ui.activity.MainActivity_GeneratedInjector;
import com.belmevex.heychina.ui.activity.PlanStudyDailyActivity_GeneratedInjector;
import com.belmevex.heychina.ui.activity.SignInActivity_GeneratedInjector;
import com.belmevex.heychina.ui.dialog.BsAnswerChooseExamFragment_GeneratedInjector;
import com.belmevex.heychina.ui.dialog.ReminderFragmentDialog_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.CompleteFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.DownloadLessonFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.EditProfileFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.FlashCardFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.GrammarFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.HomeFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.IntroduceAlphabetFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.IntroduceAlphabetSubFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.IntroduceUnitAlphabetFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.LogInFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.MoreVocabGrammarFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.NoteBookFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.OnBoardingFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.PracticeFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.PremiumFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.QuestionFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.SettingFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.SignUpFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.TestOutCompleteFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.TestOutFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.TheoryFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.TipsFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.TrophyFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.UnitFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.UserFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.VocabularyFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.hsk.ExamDesPartFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.hsk.ExamTestFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.hsk.HskExamFragmentPrepare_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.hsk.HskExamFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.hsk.ListenChooseCorrectMultiQuestionFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.hsk.ListenChooseImageFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.hsk.ListenChooseTextFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.hsk.ListenReadChooseTrueFalseFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.hsk.ListenSeeImageChooseAudioFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.hsk.ListenSeeImageChooseTrueFalseFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.hsk.ReadChooseCorrectMultiQuestionFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.hsk.ReadSentenceAndChooseBoxFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.hsk.ReadSentenceAndFillTextFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.hsk.ReadSentenceAndWriteParagraphFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.hsk.ReadSentenceChooseCorrectFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.hsk.ReadSentenceChooseTextFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.hsk.ReadSentenceChooseTrueFalseFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.hsk.ReadSentenceSortWordFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.hsk.ReadTransplantFormIntoSentenceFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.hsk.SeeImageAndMakeSentenceFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.hsk.SumResultExamFragment_GeneratedInjector;
import com.belmevex.heychina.ui.fragments.hsk.WriteParagraphTwoFragment_GeneratedInjector;
import com.belmevex.heychina.ui.splash.SplashFragment_GeneratedInjector;
import com.belmevex.heychina.ui.viewmodels.EventViewModel_HiltModules;
import com.belmevex.heychina.ui.viewmodels.HSKViewModel_HiltModules;
import com.belmevex.heychina.ui.viewmodels.LessonStatusViewModel_HiltModules;
import com.belmevex.heychina.ui.viewmodels.LessonViewModel_HiltModules;
import com.belmevex.heychina.ui.viewmodels.LevelViewModel_HiltModules;
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel_HiltModules;
import com.belmevex.heychina.ui.viewmodels.PremiumViewModel_HiltModules;
import com.belmevex.heychina.ui.viewmodels.ProductViewModel_HiltModules;
import com.belmevex.heychina.ui.viewmodels.ReportViewModel_HiltModules;
import com.belmevex.heychina.ui.viewmodels.TestsViewModel_HiltModules;
import com.belmevex.heychina.ui.viewmodels.TheoryViewModel_HiltModules;
import com.belmevex.heychina.ui.viewmodels.UserViewModel_HiltModules;
import com.belmevex.heychina.ui.viewmodels.VersionViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Only a holder for the nested modules and components; nothing here is used as an instance.
 */
public final class MyApplication_HiltComponents {
  /**
   * The private constructor stops instantiation, since every member is a static nested type or
   * interface.
   */
  private MyApplication_HiltComponents() {
  }

  /**
   * Listing ActivityRetainedC in subcomponents makes it a child of whichever component installs
   * this module, which is SingletonC, and lets Dagger provide ActivityRetainedC.Builder there.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ViewModelC is created below the retained component and
   * sees its bindings, DispatcherModule's included.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Code that asks for a ViewModelComponentBuilder receives ViewModelC.Builder without naming
     * any type of this app.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which makes ActivityC its child, so each activity component
   * shares the scoped objects of the retained component that built it.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Exposes ActivityC.Builder as ActivityComponentBuilder, the type handed out through the
     * activity builder entry point that ActivityRetainedC implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, so service components sit directly under the application root and
   * stay outside the activity branch.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Binds ServiceC.Builder to ServiceComponentBuilder, which SingletonC hands out through the
     * ServiceComponentBuilderEntryPoint it implements.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityC, so a fragment component is always built from its activity's component
   * and sees activity-level bindings such as ActivityModule's.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Binds FragmentC.Builder as FragmentComponentBuilder, handed out through the
     * FragmentComponentBuilderEntryPoint that ActivityC implements.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also installed in ActivityC, so plain view components hang off the activity rather than off a
   * fragment.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Binds ViewC.Builder as ViewComponentBuilder, handed out through the
     * ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in FragmentC, the only component that lists ViewWithFragmentC, so fragment-bound
   * views see fragment-level bindings.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Binds ViewWithFragmentC.Builder as ViewWithFragmentComponentBuilder, handed out through the
     * entry point FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          AppModule.class,
          AppModule.DatabaseModule.class,
          AppModule.ResultDatabaseModule.class,
          AppModule.WordDatabaseModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          MyApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          MyApplication_HiltComponents.ServiceCBuilderModule.class,
          NetWorkModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MyApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Component built for view model creation. Each listed BindsModule adds one view model's
   * provider to the map that HiltViewModelFactory reads through ViewModelFactoriesEntryPoint. The
   * thirteen view models here pair one for one with the thirteen KeyModules in ActivityRetainedC,
   * which keeps the set of keys and the set of providers aligned.
   */
  @Subcomponent(
      modules = {
          EventViewModel_HiltModules.BindsModule.class,
          HSKViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LessonStatusViewModel_HiltModules.BindsModule.class,
          LessonViewModel_HiltModules.BindsModule.class,
          LevelViewModel_HiltModules.BindsModule.class,
          LocalDbViewModel_HiltModules.BindsModule.class,
          PremiumViewModel_HiltModules.BindsModule.class,
          ProductViewModel_HiltModules.BindsModule.class,
          ReportViewModel_HiltModules.BindsModule.class,
          TestsViewModel_HiltModules.BindsModule.class,
          TheoryViewModel_HiltModules.BindsModule.class,
          UserViewModel_HiltModules.BindsModule.class,
          VersionViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Extending ViewModelComponentBuilder is what lets the @Binds in ViewModelCBuilderModule
    // accept this builder.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity component. It injects MainActivity, PlanStudyDailyActivity and SignInActivity
   * through the three injector interfaces and installs the app's ActivityModule. Through its two
   * builder modules it becomes the parent of FragmentC and ViewC. An activity whose injector
   * interface is absent from this list cannot be field-injected by this component.
   */
  @Subcomponent(
      modules = {
          ActivityModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          MyApplication_HiltComponents.FragmentCBuilderModule.class,
          MyApplication_HiltComponents.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      PlanStudyDailyActivity_GeneratedInjector,
      SignInActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityRetainedC hands out this builder; the activity instance is bound through the
    // ActivityComponentBuilder methods it inherits before build is called.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component Hilt keeps across configuration changes of one activity. It owns the builders for
   * ActivityC and ViewModelC, so the activity component and the view models share its scope.
   * DispatcherModule is installed here, so its bindings reach activities, fragments, views and
   * view models, but not SingletonC or ServiceC. The KeyModules publish which view model classes
   * have Hilt providers.
   */
  @Subcomponent(
      modules = {
          DispatcherModule.class,
          EventViewModel_HiltModules.KeyModule.class,
          HSKViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          LessonStatusViewModel_HiltModules.KeyModule.class,
          LessonViewModel_HiltModules.KeyModule.class,
          LevelViewModel_HiltModules.KeyModule.class,
          LocalDbViewModel_HiltModules.KeyModule.class,
          MyApplication_HiltComponents.ActivityCBuilderModule.class,
          MyApplication_HiltComponents.ViewModelCBuilderModule.class,
          PremiumViewModel_HiltModules.KeyModule.class,
          ProductViewModel_HiltModules.KeyModule.class,
          ReportViewModel_HiltModules.KeyModule.class,
          TestsViewModel_HiltModules.KeyModule.class,
          TheoryViewModel_HiltModules.KeyModule.class,
          UserViewModel_HiltModules.KeyModule.class,
          VersionViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // SingletonC hands out this builder through the retained builder entry point it implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service component with no modules of its own, so a service sees only SingletonC's bindings. No
   * service injector interface is implemented here.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * SingletonC hands out this builder through ServiceComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Has no modules, so a fragment-bound view sees only bindings inherited from FragmentC,
   * ActivityC, ActivityRetainedC and SingletonC.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * FragmentC hands out this builder through the ViewWithFragment builder entry point.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Per-fragment component; each listed injector interface lets it inject one fragment or dialog,
   * the HSK exam screens and the splash screen among them. FragmentEntryPoint supplies the default
   * view model factory for fragments. The ViewWithFragment entry point and builder module give
   * fragment-bound views their own child component.
   */
  @Subcomponent(
      modules = MyApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements BsAnswerChooseExamFragment_GeneratedInjector,
      ReminderFragmentDialog_GeneratedInjector,
      CompleteFragment_GeneratedInjector,
      DownloadLessonFragment_GeneratedInjector,
      EditProfileFragment_GeneratedInjector,
      FlashCardFragment_GeneratedInjector,
      GrammarFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      IntroduceAlphabetFragment_GeneratedInjector,
      IntroduceAlphabetSubFragment_GeneratedInjector,
      IntroduceUnitAlphabetFragment_GeneratedInjector,
      LogInFragment_GeneratedInjector,
      MoreVocabGrammarFragment_GeneratedInjector,
      NoteBookFragment_GeneratedInjector,
      OnBoardingFragment_GeneratedInjector,
      PracticeFragment_GeneratedInjector,
      PremiumFragment_GeneratedInjector,
      QuestionFragment_GeneratedInjector,
      SettingFragment_GeneratedInjector,
      SignUpFragment_GeneratedInjector,
      TestOutCompleteFragment_GeneratedInjector,
      TestOutFragment_GeneratedInjector,
      TheoryFragment_GeneratedInjector,
      TipsFragment_GeneratedInjector,
      TrophyFragment_GeneratedInjector,
      UnitFragment_GeneratedInjector,
      UserFragment_GeneratedInjector,
      VocabularyFragment_GeneratedInjector,
      ExamDesPartFragment_GeneratedInjector,
      ExamTestFragment_GeneratedInjector,
      HskExamFragmentPrepare_GeneratedInjector,
      HskExamFragment_GeneratedInjector,
      ListenChooseCorrectMultiQuestionFragment_GeneratedInjector,
      ListenChooseImageFragment_GeneratedInjector,
      ListenChooseTextFragment_GeneratedInjector,
      ListenReadChooseTrueFalseFragment_GeneratedInjector,
      ListenSeeImageChooseAudioFragment_GeneratedInjector,
      ListenSeeImageChooseTrueFalseFragment_GeneratedInjector,
      ReadChooseCorrectMultiQuestionFragment_GeneratedInjector,
      ReadSentenceAndChooseBoxFragment_GeneratedInjector,
      ReadSentenceAndFillTextFragment_GeneratedInjector,
      ReadSentenceAndWriteParagraphFragment_GeneratedInjector,
      ReadSentenceChooseCorrectFragment_GeneratedInjector,
      ReadSentenceChooseTextFragment_GeneratedInjector,
      ReadSentenceChooseTrueFalseFragment_GeneratedInjector,
      ReadSentenceSortWordFragment_GeneratedInjector,
      ReadTransplantFormIntoSentenceFragment_GeneratedInjector,
      SeeImageAndMakeSentenceFragment_GeneratedInjector,
      SumResultExamFragment_GeneratedInjector,
      WriteParagraphTwoFragment_GeneratedInjector,
      SplashFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityC hands out this builder through FragmentComponentBuilderEntryPoint, so a fragment
    // component is always built from its activity's component.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installed under ActivityC with no modules, so a plain view sees activity-level bindings but
   * none from any fragment.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ActivityC hands out this builder through ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }
}
