{application, rabbitmq_delayed_message_stub, [
    {description, "Stand-in for the delayed-message exchange type"},
    {vsn, "1.0.0"},
    {modules, [rabbit_exchange_type_delayed_stub]},
    {registered, []},
    {applications, [kernel, stdlib, rabbit_common, rabbit]},
    {env, []}
]}.
